package com.valrilor.baojianapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bj.vc.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 话题评论列表
 */
public class CommentAdapter extends BaseAdapter {

	private LayoutInflater mInflater;

	private List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();

	public CommentAdapter(Context context) {
		this.mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.comment_item, null);
			holder = new ViewHolder();
			holder.userName = (TextView) convertView.findViewById(R.id.tv_user_name);
			holder.comment = (TextView) convertView.findViewById(R.id.tv_comment);
			holder.time = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Map<String, Object> map = dataList.get(position);
		holder.userName.setText(map.get("content_name") + "");
		holder.comment.setText(map.get("content_body") + "");
		holder.time.setText(map.get("create_time") + "");
		return convertView;
	}

	public void initData(List<Map<String, Object>> dt) {
		if (dt != null && dt.size() > 0) {
			this.dataList = dt;
			this.notifyDataSetChanged();
		}
	}

	static class ViewHolder {
		TextView userName;
		TextView comment;
		TextView time;
	}
}
