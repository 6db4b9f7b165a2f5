package com.bj.vc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bj.vc.R;

import java.util.List;

/**
 * 标题栏右上角弹出菜单的列表
 */
public class PopuAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private List<String> list;

	public PopuAdapter(Context context, List<String> list) {
		this.mInflater = LayoutInflater.from(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.popu_item, null);
		}
		((TextView) convertView.findViewById(R.id.tv)).setText(list.get(position));
		return convertView;
	}
}
