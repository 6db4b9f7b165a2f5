/*
 * Shows park panorama entries with an image, a title and a description shortened by stringEllipsis
 * to 60. A tap opens Rural_Detail for that entry with its auto_id and title. Views are recycled
 * through ViewHolder, and each bind reloads the image and replaces the click listener so it refers
 * to the current row's map.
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
import com.bj.vc.main.Rural_Detail;
import com.draremex.client.AsyncLoadImgClient;
import com.melvalix.framework.util.StringUtil;
import com.melvalix.framework.view.SuperAdapter;

import java.util.List;
import java.util.Map;

//园区全景列表
public class FGAdapter extends SuperAdapter<Map<String, Object>> {
	private LayoutInflater mInflater;
	Context context;

	public FGAdapter(Context context) {
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.fg_item, null);
			holder = new ViewHolder();
			holder.img = (ImageView) convertView.findViewById(R.id.img);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.desc = (TextView) convertView.findViewById(R.id.desc);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Map<String, Object> map = data.get(position);
		// Missing keys become the text "null" through concatenation, so a row without content_img
		// still requests that string.
		AsyncLoadImgClient.loadImg(map.get("content_img") + "", holder.img);
		holder.name.setText(map.get("content_name") + "");
		holder.desc.setText(StringUtil.stringEllipsis(map.get("content_desc") + "", 60));
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, Rural_Detail.class);
				intent.putExtra("auto", map.get("auto_id") + "");
				intent.putExtra("title", map.get("content_name") + "");
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	public final class ViewHolder {
		public ImageView img;
		public TextView name;
		public TextView desc;
	}

	/**
	 * Only a non-null, non-empty list replaces the current data; anything else keeps what was
	 * shown.
	 */
	public void initData(List<Map<String, Object>> data) {
		if (data != null && data.size() > 0) {
			this.data = data;
		}
	}
}
