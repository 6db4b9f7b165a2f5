/*
 * Wraps one ListView, found by id in a CodeActivity, and offers chained calls to set its adapter,
 * header, footer and divider. Build it through with(), which looks the list up and applies
 * ListViewUtil's defaults. The SuperAdapter kept here is the one that reloadData and initData
 * fill. setAdapter must therefore run first, or reloadData hits a null adapter. initData fetches a
 * URL in the background, converts the response with an IDataAdapter and pushes the rows into the
 * list.
 */
package com.bj.vc.util;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListView;

import com.bj.vc.inter.IDataAdapter;
import com.draremex.client.AsyncHttpClient;
import com.draremex.framwork.app.CodeActivity;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.GetModel;
import com.melvalix.framework.view.SuperAdapter;

import java.util.List;
import java.util.Map;

public class ListViewHelpter {
	private final CodeActivity activity;
	private ListView filter_list;
	private SuperAdapter adapter;

	public static final ListViewHelpter with(CodeActivity activity, int listview_id) {
		return new ListViewHelpter(activity, listview_id);
	}

	private ListViewHelpter(CodeActivity activity, int listview_id) {
		this.activity = activity;
		listview(listview_id);
	}

	private void listview(int listview_id) {
		// The cast throws ClassCastException if the view under this id is not a ListView.
		filter_list = (ListView) activity.id(listview_id).getView();
		ListViewUtil.initListView(filter_list);
	}

	public ListViewHelpter setAdapter(SuperAdapter adapter) {
		this.adapter = adapter;
		filter_list.setAdapter(adapter);
		return this;
	}

	public ListViewHelpter setHeaderView(View header_view) {
		filter_list.addHeaderView(header_view);
		return this;
	}

	public ListViewHelpter setFooterView(View footer_view) {
		filter_list.addFooterView(footer_view);
		return this;
	}

	public void reloadData(List<Map<String, Object>> result) {
		adapter.reloadData(result);
	}

	/**
	 * This runs after the constructor's ListViewUtil defaults, so the height given here replaces
	 * the zero divider height set there.
	 */
	public ListViewHelpter setDivider(Drawable divider, int height) {
		filter_list.setDivider(divider);
		filter_list.setDividerHeight(height);
		filter_list.setCacheColorHint(0);
		return this;
	}

	public View findViewByTag(Object tag) {
		return filter_list.findViewWithTag(tag);
	}

	public ListViewHelpter initData(String url, final IDataAdapter adapter) {
		AsyncHttpClient.getAsyncNoCache(url, new IHandler<GetModel>() {
			@Override
			public void handler(GetModel result) {
				super.handler(result);
				// The adapter named here is the IDataAdapter parameter, which only converts the
				// response. The rows still reach the field's SuperAdapter through reloadData,
				// which needs setAdapter to have run before the response arrives.
				ListViewHelpter.this.reloadData(adapter.adapterData(result.getResult()));
			}

			@Override
			public void finish() {
				super.finish();
			}
		});
		return this;
	}
}
