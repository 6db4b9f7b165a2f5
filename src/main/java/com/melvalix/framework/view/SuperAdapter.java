/*
 * Base list adapter that keeps its items in a replaceable list and notifies observers after each
 * reload, clear or append.
 */
package com.melvalix.framework.view;

import android.widget.BaseAdapter;

import com.draremex.framwork.util.CheckUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class SuperAdapter<T> extends BaseAdapter {
	protected List<T> data;

	public List<T> getData() {
		return data;
	}

	public SuperAdapter(List<T> data) {
		this.data = data;
	}

	public SuperAdapter() {
		data = new ArrayList<T>();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void reloadData(List<T> data) {
		// A null or empty list is swapped for a new empty one, so `data` stays non-null after a
		// reload.
		if (data != null && data.size() > 0) {
			this.data = data;
		} else {
			this.data = new ArrayList<T>();
		}
		notifyDataSetChanged();
	}

	public void clear() {
		this.data = new ArrayList<T>();
		notifyDataSetChanged();
	}

	/**
	 * Appends in place to the current list, which may be the caller's list passed to the
	 * constructor or to `reloadData`.
	 */
	public void addNewItem(List<T> addData) {
		if (CheckUtil.isNotNullList(addData)) {
			data.addAll(addData);
			notifyDataSetChanged();
		}
	}
}
