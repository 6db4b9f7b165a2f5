/*
 * Shows a flat list of search hits, one map per row. Each row appears as a product row or an
 * information row depending on the type fixed in the constructor. getView inflates search_item
 * only when no view is recycled and caches its views in a ViewHolder. It then shows one of the two
 * inner layouts, hides the other, and fills the visible one from the map at the row's position.
 * Tapping a row opens the product or information detail screen with that entry's auto_id and name.
 */
package com.bj.vc.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.vc.R;
import com.bj.vc.center.Exercise_DetailActivity;
import com.valrilor.baojianapp.ui.ProductContentActivity;
import com.draremex.client.AsyncLoadImgClient;
import com.draremex.framwork.view.screen.ScreenAdaptiveHelper;
import com.melvalix.framework.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchAdapter extends BaseAdapter{
	private LayoutInflater mInflater;
	/**
	 * Empty until initData supplies a non-empty list; the caller's list is kept by reference.
	 */
	List<Map<String, Object>> datalist=new ArrayList<Map<String, Object>>();
	Context context;
	/**
	 * Set once in the constructor, so every row in one adapter uses the same layout.
	 */
	int type;
	
	public SearchAdapter(Context context,int type){
		this.mInflater=LayoutInflater.from(context);
		this.context=context;
		this.type=type;
	}
	
	@Override
	public int getCount() {
		// One row per map in the list; the list starts empty, so the count starts at 0.
		return datalist.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// search_item holds both the product and the information layouts, so one cached holder
		// serves either type.
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.search_item, null);
			 holder=new ViewHolder();
			 holder.name=(TextView) convertView.findViewById(R.id.name);
			 holder.time=(TextView) convertView.findViewById(R.id.time);
			 holder.desc=(TextView) convertView.findViewById(R.id.desc);
			 holder.product_name=(TextView) convertView.findViewById(R.id.product_name);
			 holder.product_text=(TextView) convertView.findViewById(R.id.product_text);
			 holder.product_price=(TextView) convertView.findViewById(R.id.product_price);
			 holder.product_desc=(TextView) convertView.findViewById(R.id.product_desc);
			 holder.product_prices=(TextView) convertView.findViewById(R.id.product_prices);
			 holder.zx_lay=(LinearLayout) convertView.findViewById(R.id.zx_lay);
			 holder.product_lay=(LinearLayout) convertView.findViewById(R.id.product_lay);
			 holder.img=(ImageView) convertView.findViewById(R.id.img);
			 holder.product_img=(ImageView) convertView.findViewById(R.id.product_img);
			 convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// type 1 shows products, anything else shows information entries
		if(type==1){
			// Both visibilities are set on every bind, so a recycled view never keeps the other
			// layout showing.
			holder.product_lay.setVisibility(View.VISIBLE);
			holder.zx_lay.setVisibility(View.GONE);
			AsyncLoadImgClient.loadImg(datalist.get(position).get("content_img")+"", holder.product_img);
			holder.product_name.setText(datalist.get(position).get("content_name")+"");
			holder.product_text.setText(datalist.get(position).get("superiority")+"");
			holder.product_desc.setText(datalist.get(position).get("effect")+"");
			holder.product_price.setText("建议零售价："+datalist.get(position).get("content_price"));
			holder.product_prices.setText("优惠价："+datalist.get(position).get("content_preprice"));
			
			// The listener captures the final position and reads datalist when tapped. If initData
			// has swapped the list by then, the entry at that index in the new list is used.
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,
							ProductContentActivity.class);
					intent.putExtra("itemId", datalist.get(position).get("auto_id")+"");
					intent.putExtra("title", datalist.get(position).get("content_name")+"");
					context.startActivity(intent);
				}
			});
		}else{
			// The image height is recomputed on every bind from screen width: a width of 720 gives
			// 720/8+50 = 140.
			LayoutParams lp = holder.img.getLayoutParams();
			lp.height =(ScreenAdaptiveHelper.width / 8)+50;
			holder.img.setLayoutParams(lp);
			holder.product_lay.setVisibility(View.GONE);
			holder.zx_lay.setVisibility(View.VISIBLE);
			
			AsyncLoadImgClient.loadImg(datalist.get(position).get("content_img")+"", holder.img);
			holder.name.setText(datalist.get(position).get("content_name")+"");
			// Long descriptions go through StringUtil.stringEllipsis with a limit of 60.
			holder.desc.setText(StringUtil.stringEllipsis(datalist.get(position).get("content_desc")+"", 60));
			holder.time.setText(datalist.get(position).get("create_time")+"");
			
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,
							Exercise_DetailActivity.class);
					intent.putExtra("auto", datalist.get(position).get("auto_id")+"");
					intent.putExtra("title", datalist.get(position).get("content_name")+"");
					intent.putExtra("is_role", datalist.get(position).get("is_role")+"");
					context.startActivity(intent);
				}
			});
		}
		return convertView;
	}
	
	/**
	 * Fields for both row types, because one inflated layout contains both groups.
	 */
	public final class ViewHolder {
		public TextView name;
		public TextView desc;
		public TextView time;
		public TextView product_name;
		public TextView product_text;
		public TextView product_price;
		public TextView product_desc;
		public TextView product_prices;
		public LinearLayout zx_lay;
		public LinearLayout product_lay;
		public ImageView img;
		public ImageView product_img;
	}
	
	/**
	 * A null or empty list is ignored, so the list cannot be cleared through this method and the
	 * previous rows stay.
	 */
	public void initData(List<Map<String, Object>> data) {
		if (data!=null && data.size() > 0) {
			this.datalist= data;
			notifyDataSetChanged();
		}
	}
}
