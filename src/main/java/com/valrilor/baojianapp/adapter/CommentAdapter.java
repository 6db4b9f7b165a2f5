/*
 * Lists topic comments, showing each map's content_name, content_body and create_time in a row
 * layout.
 */
package com.valrilor.baojianapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bj.vc.R;
import com.melvalix.framework.view.SuperAdapter;

import java.util.List;
import java.util.Map;

/**
 * 话题评论列表
 */
public class CommentAdapter extends SuperAdapter<Map<String, Object>> {

	private LayoutInflater mInflater;

	public CommentAdapter(Context context) {
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows are inflated once and reused through convertView; every field is rewritten for
			// the new position.
			convertView = mInflater.inflate(R.layout.comment_item, null);
		}
		// Adding an empty string turns a missing key into the text null instead of failing.
		Map<String, Object> map = data.get(position);
		((TextView) convertView.findViewById(R.id.tv_user_name)).setText(map.get("content_name") + "");
		((TextView) convertView.findViewById(R.id.tv_comment)).setText(map.get("content_body") + "");
		((TextView) convertView.findViewById(R.id.tv_time)).setText(map.get("create_time") + "");
		return convertView;
	}

	public void initData(List<Map<String, Object>> dt) {
		// Replaces the adapter's data through the inherited reloadData.
		reloadData(dt);
	}
}
