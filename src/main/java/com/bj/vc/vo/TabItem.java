/*
 * Holds a tab's text, image id and page view. It is created through with() and filled by chained
 * setters that return the same object, and imgId stays 0 until set.
 */
package com.bj.vc.vo;

import android.view.View;

/**
 * TAB 的Item内容
 * 
 */
public class TabItem {

	private String text;
	private int imgId;
	private View pagerView;

	public String getText() {
		return text;
	}

	public TabItem setText(String text) {
		this.text = text;
		return this;
	}

	public static TabItem with() {
		return new TabItem();
	}

	public int getImgId() {
		return imgId;
	}

	public View getPagerView() {
		return pagerView;
	}

	public TabItem setPagerView(View pagerView) {
		this.pagerView = pagerView;
		return this;
	}

	public TabItem setImgId(int imgId) {
		this.imgId = imgId;
		return this;
	}

}
