/*
 * Renders article-style entries with an image, title, shortened description and time, and on tap
 * opens a detail screen chosen by the adapter's type. Rows reuse their views through ViewHolder.
 * Each row's click handler captures that row's map, so the intent carries its auto_id and title.
 */
package com.bj.vc.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.vc.R;
import com.bj.vc.center.Exercise_DetailActivity;
import com.bj.vc.center.HotEventActivity;
import com.bj.vc.center.VideoActivity;
import com.draremex.client.AsyncLoadImgClient;
import com.draremex.framwork.view.screen.ScreenAdaptiveHelper;
import com.melvalix.framework.util.StringUtil;
import com.melvalix.framework.view.SuperAdapter;

import java.util.List;
import java.util.Map;

/**
 * 资讯列表：type 2 热门活动，4 视频，其余(1 PPT、3 新闻、5 KW)为文章
 */
public class ExerciseAdapter extends SuperAdapter<Map<String, Object>> {
	private LayoutInflater mInflater;
	Context context;
	int type;

	public ExerciseAdapter(Context context, int type) {
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
		this.type = type;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.exercise_item, null);
			holder = new ViewHolder();
			holder.line = (ImageView) convertView.findViewById(R.id.line);
			holder.img = (ImageView) convertView.findViewById(R.id.img);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.desc = (TextView) convertView.findViewById(R.id.desc);
			holder.time = (TextView) convertView.findViewById(R.id.time);
			// Set once per newly inflated row to ScreenAdaptiveHelper.width / 8 + 50; for example,
			// 1080 gives 135 + 50 = 185 pixels.
			LayoutParams lp = holder.img.getLayoutParams();
			lp.height = (ScreenAdaptiveHelper.width / 8) + 50;
			holder.img.setLayoutParams(lp);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Map<String, Object> map = data.get(position);
		// Hides the separator on the last row only; with three rows, positions 0 and 1 show it and
		// position 2 does not.
		holder.line.setVisibility(position == data.size() - 1 ? View.GONE : View.VISIBLE);
		AsyncLoadImgClient.loadImg(map.get("content_img") + "", holder.img);
		holder.name.setText(map.get("content_name") + "");
		// Descriptions go through stringEllipsis with a limit of 60.
		holder.desc.setText(StringUtil.stringEllipsis(map.get("content_desc") + "", 60));
		holder.time.setText(map.get("create_time") + "");
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent;
				// Type 2 adds the creation time, and any type other than 2 or 4 adds is_role.
				// Every branch then adds auto and title.
				if (type == 2) {
					intent = new Intent(context, HotEventActivity.class);
					intent.putExtra("time", map.get("create_time") + "");
				} else if (type == 4) {
					intent = new Intent(context, VideoActivity.class);
				} else {
					intent = new Intent(context, Exercise_DetailActivity.class);
					intent.putExtra("is_role", map.get("is_role") + "");
				}
				intent.putExtra("auto", map.get("auto_id") + "");
				intent.putExtra("title", map.get("content_name") + "");
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	public final class ViewHolder {
		public ImageView line;
		public ImageView img;
		public TextView name;
		public TextView desc;
		public TextView time;
	}

	/**
	 * A null or empty list leaves the previous data in place. A non-empty list is assigned
	 * directly, without calling reloadData.
	 */
	public void initData(List<Map<String, Object>> data) {
		if (data != null && data.size() > 0) {
			this.data = data;
		}
	}
}
