/*
 * Supplies type 4 and option id "189" to the inherited KWFragment listing.
 */
package com.bj.vc.main.news;

public class VideoFragment extends KWFragment {
	@Override
	protected int type() {
		return 4;
	}

	@Override
	protected String optionid() {
		return "189";
	}
}
