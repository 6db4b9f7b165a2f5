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
import com.bj.vc.center.ExerciseActivity;
import com.bj.vc.main.BJComActivity;
import com.bj.vc.main.RunInBJActivity;
import com.bj.vc.main.Rural_landscape;
import com.bj.vc.viewpagefragment.NewsFragmentActivity;
import com.draremex.client.AsyncLoadImgClient;
import com.melvalix.framework.view.SuperAdapter;
import com.valrilor.baojianapp.ui.HealthManagmentActivity;

import java.util.List;
import java.util.Map;

/**
 * 首页六个模块
 */
public class MainAdapter extends SuperAdapter<Map<String, Object>> {
	private LayoutInflater mInflater;
	Context context;

	public MainAdapter(Context context) {
		this.mInflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.main_item, null);
			holder = new ViewHolder();
			holder.img = (ImageView) convertView.findViewById(R.id.img);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Map<String, Object> map = data.get(position);
		holder.name.setText(map.get("modules_name") + "");
		AsyncLoadImgClient.loadImg(map.get("content_img") + "", holder.img);
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Class<?> cls = screen(map.get("modules_type") + "");
				if (cls != null) {
					Intent intent = new Intent(context, cls);
					intent.putExtra("auto", map.get("auto_id") + "");
					context.startActivity(intent);
				}
			}
		});
		return convertView;
	}

	/** 模块数据里的modules_type对应的界面 */
	private Class<?> screen(String type) {
		if ("run".equals(type)) {
			return RunInBJActivity.class;
		} else if ("company".equals(type)) {
			return BJComActivity.class;
		} else if ("park".equals(type)) {
			return Rural_landscape.class;
		} else if ("news".equals(type)) {
			return NewsFragmentActivity.class;
		} else if ("activity".equals(type)) {
			return ExerciseActivity.class;
		} else if ("health".equals(type)) {
			return HealthManagmentActivity.class;
		}
		return null;
	}

	public final class ViewHolder {
		public ImageView img;
		public TextView name;
	}

	public void initData(List<Map<String, Object>> data) {
		if (data != null && data.size() > 0) {
			this.data = data;
		}
	}
}
