/*
 * Lists user guide titles and opens User_zn_ContentActivity for the tapped entry, passing its
 * auto_id and title. Inflated rows are reused through ViewHolder, and each bind attaches a new
 * listener holding that row's map.
 */
package com.bj.vc.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bj.vc.R;
import com.bj.vc.center.User_zn_ContentActivity;
import com.melvalix.framework.view.SuperAdapter;

import java.util.List;
import java.util.Map;

//用户指南列表
public class ZNAdapter extends SuperAdapter<Map<String, Object>> {
	private LayoutInflater mInflater;
	Context context;
	
	public ZNAdapter(Context context){
		this.mInflater=LayoutInflater.from(context);
		this.context=context;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.listview_item, null);
			holder=new ViewHolder();
			holder.name=(TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Map<String, Object> map=data.get(position);
		holder.name.setText(map.get("content_name")+"");
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, User_zn_ContentActivity.class);
				intent.putExtra("auto", map.get("auto_id")+"");
				intent.putExtra("title", map.get("content_name")+"");
				context.startActivity(intent);
			}
		});
		return convertView;
	}
	
	public final class ViewHolder {
		public TextView name;
	}
	
	public void initData(List<Map<String, Object>> data) {
		// Unlike the adapters that ignore empty input, this hands any list to reloadData.
		reloadData(data);
	}
}
