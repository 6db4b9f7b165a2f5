package com.valrilor.baojianapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;

import com.bj.vc.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 测试题目的选项列表
 */
public class OptionsAdapter extends BaseAdapter {

	private LayoutInflater mInflater;

	private List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();

	public OptionsAdapter(Context context) {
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
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.test_option_layout, null);
		}
		RadioButton option = (RadioButton) convertView.findViewById(R.id.rb_option);
		option.setText(dataList.get(position).get("content_name") + "");
		return convertView;
	}

	public void initData(List<Map<String, Object>> dt) {
		if (dt != null && dt.size() > 0) {
			this.dataList = dt;
			this.notifyDataSetChanged();
		}
	}
}
