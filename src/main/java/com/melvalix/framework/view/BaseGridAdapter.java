/*
 * Lays a flat list out as rows of two. `getCount` reports rows, and `getView` passes each row's
 * pair of items and their list positions to the subclass. A trailing odd item comes with a null
 * partner.
 */
package com.melvalix.framework.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * 二列自适应布局
 * 
 */
public abstract class BaseGridAdapter extends SuperAdapter {

	@Override
	public int getCount() {
		// The row count rounds up: 5 items give 5/2+1 = 3 rows, and 4 give 2.
		if (data == null || data.size() == 0) {
			return 0;
		} else {
			int dataCount = data.size();
			if (dataCount % 2 == 0) {
				result = dataCount / 2;
			} else {
				result = dataCount / 2 + 1;
			}
			return result;
		}
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private Object item1;
	private Object item2;
	private int result;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		item1 = data.get(position * 2);
		int dataCount = data.size();
		if (dataCount % 2 == 0) {
			result = dataCount / 2;
			item2 = data.get(position * 2 + 1);
		} else {
			result = dataCount / 2 + 1;
			// With 5 items, row 2 is the last, since result 3 equals 2+1. Its first item is index
			// 4, its second is null, and `item2Pos` is still passed as 5.
			if (result != position + 1) {
				item2 = data.get(position * 2 + 1);
			} else {
				item2=null;
			}
		}
		return setConvertView(position * 2, position * 2 + 1, item1, item2, convertView, parent);
	}

	public abstract View setConvertView(int item1Pos, int item2Pos, Object item1, Object item2, View convertView, ViewGroup parent);
}
