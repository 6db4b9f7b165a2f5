/*
 * Adds tap handling to GalleryAdapter's banner pages. Each page opens the detail screen named by
 * the app_type of the map at the same position. initData must supply one map per page, in page
 * order, before any page is tapped, because open indexes that list by page position.
 */
package com.bj.vc.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.bj.vc.center.Exercise_DetailActivity;
import com.bj.vc.main.Rural_Detail;
import com.valrilor.baojianapp.ui.ProductContentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 轮播图，点击打开图片指向的详情
 */
public class PagersAdapter extends GalleryAdapter {
	private Context context;
	private List<Map<String, Object>> datalist;

	public PagersAdapter(ArrayList<View> pageViews, Context context) {
		super(pageViews, context);
		this.context = context;
	}

	public void initData(List<Map<String, Object>> data) {
		this.datalist = data;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		// The superclass attaches the view and returns it as the key, so the listener goes on the
		// page actually shown.
		View view = (View) super.instantiateItem(container, position);
		view.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				open(position);
			}
		});
		return view;
	}

	private void open(int position) {
		Map<String, Object> map = datalist.get(position);
		String type = map.get("app_type") + "";
		Intent intent;
		// Only product, article and park open a screen. Any other app_type, including a missing
		// one read as "null", returns without starting anything.
		if ("product".equals(type)) {
			intent = new Intent(context, ProductContentActivity.class);
		} else if ("article".equals(type)) {
			intent = new Intent(context, Exercise_DetailActivity.class);
			intent.putExtra("is_role", map.get("is_role") + "");
		} else if ("park".equals(type)) {
			intent = new Intent(context, Rural_Detail.class);
		} else {
			return;
		}
		// Banner entries pass content_id as bannerId, unlike the list adapters, which pass
		// auto_id.
		intent.putExtra("bannerId", map.get("content_id") + "");
		intent.putExtra("title", map.get("content_name") + "");
		context.startActivity(intent);
	}
}
