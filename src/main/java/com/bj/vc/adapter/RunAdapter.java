/*
 * Shows column entries as an image and a name. On tap, it resolves the row's modules_type to a
 * screen through screen, then starts that screen with the row's auto_id and title. Subclasses in
 * this package change only that mapping. Rows reuse views through ViewHolder, and each bind
 * rebinds the click listener to the current map.
 */
package com.bj.vc.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.vc.R;
import com.bj.vc.main.AboutComActivity;
import com.bj.vc.main.TsDetailActivity;
import com.draremex.client.AsyncLoadImgClient;
import com.melvalix.framework.view.SuperAdapter;

import java.util.List;
import java.util.Map;

//走进宝健的栏目
public class RunAdapter extends SuperAdapter<Map<String, Object>> {
	private LayoutInflater mInflater;
	Context context;

	public RunAdapter(Context context) {
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item, null);
			holder = new ViewHolder();
			holder.img = (ImageView) convertView.findViewById(R.id.img);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Map<String, Object> map = data.get(position);
		AsyncLoadImgClient.loadImg(map.get("content_img") + "", holder.img);
		// The label comes from modules_name, which is also sent as the title extra.
		holder.name.setText(map.get("modules_name") + "");
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null class means this adapter does not handle the type, and the tap is
				// ignored.
				Class<?> cls = screen(map.get("modules_type") + "");
				if (cls != null) {
					Intent intent = new Intent(context, cls);
					intent.putExtra("auto", map.get("auto_id") + "");
					intent.putExtra("title", map.get("modules_name") + "");
					context.startActivity(intent);
				}
			}
		});
		return convertView;
	}

	/** 栏目数据里的modules_type对应的界面 */
	Class<?> screen(String type) {
		// Handles only about and article; for example, "news" returns null here.
		if ("about".equals(type)) {
			return AboutComActivity.class;
		} else if ("article".equals(type)) {
			return TsDetailActivity.class;
		}
		return null;
	}

	public final class ViewHolder {
		public ImageView img;
		public TextView name;
	}

	public void initData(List<Map<String, Object>> data) {
		reloadData(data);
	}
}
