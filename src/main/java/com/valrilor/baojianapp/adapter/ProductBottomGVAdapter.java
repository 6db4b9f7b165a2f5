/*
 * Feeds a grid of at most five fixed product categories, each cell pairing a built-in icon and
 * label with the auto_code from the matching data row set by initData. getView inflates grid_item
 * once per cell and reuses it through a ViewHolder tag.
 */
package com.valrilor.baojianapp.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.vc.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductBottomGVAdapter extends BaseAdapter {


	private LayoutInflater mInflater;
	private Context mContext;

	List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();

	public ProductBottomGVAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
		mContext = context;
	}

	@Override
	public int getCount() {
		// Capping at the icon count keeps position inside both fixed arrays: 8 data rows give 5
		// cells, and 3 rows give 3 cells showing the first three categories.
		return Math.min(dataList.size(), ImageGroup.length);
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Icons and labels are matched by index, so both arrays must keep the same length and order.
	 */
	private int[] ImageGroup ={R.drawable.ic_group,R.drawable.ic_healthfood,
			R.drawable.ic_beautyskin,R.drawable.ic_daily,R.drawable.ic_healthhome};
	private String[] stringGroup = {"组合套装","营养保健食品","美容护肤","日用护理","健康家居"};

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.grid_item, null);
			
			holder.ivBack  = (ImageView) convertView.findViewById(R.id.iv_item_back);
			holder.circleImageView = (ImageView) convertView.findViewById(R.id.circle_img);
			holder.tvGridBottom = (TextView) convertView.findViewById(R.id.tv_grid_bottom);
			holder.autoCode = (TextView) convertView.findViewById(R.id.tv_auto_code);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The background is reset on every bind, not only when the cell is inflated.
		holder.ivBack.setBackgroundColor(Color.WHITE);
		holder.circleImageView.setImageResource(ImageGroup[position]);
		holder.tvGridBottom.setText(stringGroup[position]);
		// The data row at the same index supplies the code shown for that category.
		holder.autoCode.setText(dataList.get(position).get("auto_code")+"");
		
		return convertView;
	}

	/**
	 * Null or empty input is ignored and the current rows stay.
	 */
	public void initData(List<Map<String, Object>> dt) {
		if (dt != null && dt.size() > 0) {
			dataList = dt;
			this.notifyDataSetChanged();
		}
	}
	
	static class ViewHolder {
	
		ImageView ivBack;
		ImageView circleImageView;
		TextView tvGridBottom;
		TextView autoCode;
	}

}
