/*
 * Applies shared defaults to a ListView: no divider, no fading edge, the drawing cache kept on,
 * and a transparent cache color hint so the background shows while scrolling.
 */
package com.bj.vc.util;

import android.widget.ListView;

public class ListViewUtil {
 static public void initListView(ListView listView){
	 listView.setDividerHeight(0);
	 listView.setFadingEdgeLength(0);
	 listView.setAlwaysDrawnWithCacheEnabled(true);
	 listView.setCacheColorHint(0);
 }
}
