/*
 * Banner adapter base that passes the item at each position of the inherited data list to the
 * subclass's setConvertView.
 */
package com.melvalix.framework.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * 轮播图的Adapter
 * 
 */
public abstract class BaseBannerAdapter<T> extends SuperAdapter<T> {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return setConvertView(position, data.get(position), convertView, parent);
	}

	public abstract View setConvertView(int position, T data, View convertView, ViewGroup parent);
}
