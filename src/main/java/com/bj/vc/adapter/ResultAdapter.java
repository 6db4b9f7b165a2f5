/*
 * Feeds a search-result list with at most two rows: a product section at position 0 and an
 * information section at position 1. Both rows are filled from one map handed in through initData,
 * under the keys "product" and "zixun". getView inflates or reuses a row and stores its ViewHolder
 * in the shared holder field, and handleDataListFromPosition then writes into that holder, so the
 * two must run in that order. Each section builds one child view per entry through initProductItem
 * or initZxItem and appends it to the row's container, and a "more" link opens SearchTwoActivity
 * with the current keyword.
 */
package com.bj.vc.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.bj.vc.bjUrl.bjUrl;
import com.bj.vc.center.Exercise_DetailActivity;
import com.bj.vc.center.SearchTwoActivity;
import com.valrilor.baojianapp.ui.ProductContentActivity;
import com.draremex.client.AsyncLoadImgClient;
import com.draremex.framwork.util.CheckUtil;
import com.draremex.framwork.view.screen.ScreenAdaptiveHelper;
import com.melvalix.framework.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResultAdapter extends BaseAdapter{
	private LayoutInflater mInflater;
	/**
	 * The whole search response. It is only replaced by initData, and getCount asks
	 * CheckUtil.isNotNullMap about it to decide between 2 and 0 rows.
	 */
	private Map<String, Object> datalist=new HashMap<String, Object>();
	/**
	 * Shared across calls: set by each getView and read straight after by
	 * handleDataListFromPosition, so it always points at the row bound most recently.
	 */
	private ViewHolder holder;
	private Context context;
	/**
	 * The search keyword sent as "word" by both "more" links; the second initData overload can
	 * replace it.
	 */
	private String key;
	
	public ResultAdapter(Context context,String key){
		this.mInflater=LayoutInflater.from(context);
		this.context=context;
		this.key=key;
	}
	
	// Two fixed sections: products and information
	@Override
	public int getCount() {
		// A section whose list is absent still counts as a row and shows its no-more text instead
		// of entries.
		return CheckUtil.isNotNullMap(datalist)?2:0;
	}

	@Override
	public Object getItem(int position) {
		// No item objects are exposed; rows are built directly from datalist by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.result_item, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.lay = (LinearLayout) convertView.findViewById(R.id.lay);
			holder.no_more = (TextView) convertView.findViewById(R.id.no_more);
			holder.more = (TextView) convertView.findViewById(R.id.more);
			convertView.setTag(holder);
		} else {
			// A recycled view may still hold the other section's child views and visible links.
			// The two text views are hidden and the container is emptied so the refill starts from
			// a blank row; freshly inflated views need no reset.
			holder = (ViewHolder) convertView.getTag();
			holder.no_more.setVisibility(View.GONE);
			holder.more.setVisibility(View.GONE);
			holder.lay.removeAllViews();
		}
		handleDataListFromPosition(position);
		return convertView;
	}
	
	private void handleDataListFromPosition(int position){
		switch (position) {
		case 0:
			holder.name.setText(R.string.product);
			
			int index=0;
			// Unchecked cast: the value under "product" must be a list of maps, or this line
			// throws ClassCastException.
			List<Map<String, Object>> product_childs=(List<Map<String, Object>>) datalist.get("product");
			if(CheckUtil.isNotNullList(product_childs)){
				for(int i=0;i<product_childs.size();i++){
					// index always equals i, so only the final entry gets flag true and hides its
					// divider. With three products, entries 0 and 1 show the line and entry 2 does
					// not.
					if(index==product_childs.size()-1){
						View view=initProductItem(true, product_childs.get(i));
						holder.lay.addView(view);
					}else{
						View view=initProductItem(false, product_childs.get(i));
						holder.lay.addView(view);
					}
					index++;
				}
				
				holder.more.setText(R.string.more_product);
				holder.more.setVisibility(View.VISIBLE);
				// key is read when the link is tapped, not when it is bound, so a keyword set
				// later by initData is what gets sent; "data" is "1" here and "2" for the
				// information section.
				holder.more.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Intent intent;
						intent = new Intent(context,SearchTwoActivity.class);
						intent.putExtra("data", "1");
						intent.putExtra("word", key);
						intent.putExtra("url", bjUrl.pro_more);
						context.startActivity(intent);
					}
				});
			}else{
				holder.no_more.setText(R.string.no_more_product);
				holder.no_more.setVisibility(View.VISIBLE);
			}
			break;

		case 1:
			holder.name.setText(R.string.information_center);
			
			int j=0;
			// Same pattern as the product branch, reading the list stored under "zixun".
			List<Map<String, Object>> zx_childs=(List<Map<String, Object>>) datalist.get("zixun");
			if(CheckUtil.isNotNullList(zx_childs)){
				for(int i=0;i<zx_childs.size();i++){
					if(j==zx_childs.size()-1){
						View view=initZxItem(true, zx_childs.get(i));
						holder.lay.addView(view);
					}else{
						View view=initZxItem(false, zx_childs.get(i));
						holder.lay.addView(view);
					}
					j++;
				}
				
				holder.more.setText(R.string.more_information);
				holder.more.setVisibility(View.VISIBLE);
				holder.more.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						Intent intent;
						intent = new Intent(context,SearchTwoActivity.class);
						intent.putExtra("data", "2");
						intent.putExtra("word", key);
						intent.putExtra("url", bjUrl.zx_more);
						context.startActivity(intent);					
					}
				});
			}else{
				holder.no_more.setText(R.string.no_more_information);
				holder.no_more.setVisibility(View.VISIBLE);
			}
			break;
		}
	}
	
	/**
	 * Builds one standalone information entry view; it is not recycled and is inflated anew on
	 * every bind. flag true hides the divider line. The image height comes from screen width: a
	 * width of 1080 gives 1080/8+50 = 185. Appending "" turns each map value into text, so a
	 * missing key is shown as "null". The description goes through StringUtil.stringEllipsis with
	 * a limit of 60.
	 */
	public View initZxItem(final boolean flag,final Map<String, Object> data){
		View convertView = mInflater.inflate(R.layout.exercise_item, null);
		
		ImageView line = (ImageView) convertView.findViewById(R.id.line);
		ImageView img = (ImageView) convertView.findViewById(R.id.img);
		TextView name = (TextView) convertView.findViewById(R.id.name);
		TextView desc = (TextView) convertView.findViewById(R.id.desc);
		TextView time = (TextView) convertView.findViewById(R.id.time);
		
		LayoutParams lp = img.getLayoutParams();
		lp.height =(ScreenAdaptiveHelper.width / 8)+50;
		img.setLayoutParams(lp);
		
		if (flag) {
			line.setVisibility(View.GONE);
		} else {
			line.setVisibility(View.VISIBLE);
		}
		
		AsyncLoadImgClient.loadImg(data.get("content_img")+"", img);
		name.setText(data.get("content_name")+"");
		desc.setText(StringUtil.stringEllipsis(data.get("content_desc")+"",60));
		time.setText(data.get("create_time")+"");
		
		// The listener captures this entry's map and passes its auto_id, name and is_role to
		// Exercise_DetailActivity as strings.
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						Exercise_DetailActivity.class);
				intent.putExtra("auto", data.get("auto_id")+"");
				intent.putExtra("title", data.get("content_name")+"");
				intent.putExtra("is_role", data.get("is_role")+"");
				context.startActivity(intent);
			}
		});
		return convertView;
	}
	
	/**
	 * Builds one standalone product entry view in the same way as initZxItem, but the image is not
	 * resized. flag true hides the divider below the last entry.
	 */
	public View initProductItem(final boolean flag,final Map<String, Object> data){
		View convertView = mInflater.inflate(R.layout.product_item, null);

		ImageView line = (ImageView) convertView.findViewById(R.id.line);
		ImageView img = (ImageView) convertView.findViewById(R.id.img);
		TextView name = (TextView) convertView.findViewById(R.id.name);
		TextView text1 = (TextView) convertView.findViewById(R.id.text1);
		TextView text2 = (TextView) convertView.findViewById(R.id.text2);
		TextView price = (TextView) convertView.findViewById(R.id.price);
		TextView prices = (TextView) convertView.findViewById(R.id.prices);

		if (flag) {
			line.setVisibility(View.GONE);
		} else {
			line.setVisibility(View.VISIBLE);
		}

		AsyncLoadImgClient.loadImg(data.get("content_img")+"", img);
		name.setText(data.get("content_name")+"");
		text1.setText(data.get("superiority")+"");
		text2.setText(data.get("effect")+"");
		// Both price lines put a fixed label before the raw value, so a missing price prints as
		// "null" after the label.
		price.setText("建议零售价："+data.get("content_price"));
		prices.setText("优惠价："+data.get("content_preprice"));
		
		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						ProductContentActivity.class);
				intent.putExtra("itemId", data.get("auto_id")+"");
				intent.putExtra("title", data.get("content_name")+"");
				context.startActivity(intent);
			}
		});
		return convertView;
	}
	
	/**
	 * Caches the four views of a section row so a recycled view is not searched again with
	 * findViewById.
	 */
	public final class ViewHolder {
		public TextView name;
		public LinearLayout lay;
		public TextView no_more;
		public TextView more;
	}
	
	/**
	 * Swaps in the map only when CheckUtil.isNotNullMap accepts it; otherwise the old rows stay on
	 * screen. The caller's map is kept by reference.
	 */
	public void initData(Map<String, Object> data) {
		if (CheckUtil.isNotNullMap(data)) {
			this.datalist= data;
			notifyDataSetChanged();
		}
	}
	
	/**
	 * Updates data and keyword together, and only when the map is accepted and the keyword is
	 * neither null nor empty; otherwise neither changes.
	 */
	public void initData(Map<String, Object> data,String keyword) {
		if (CheckUtil.isNotNullMap(data) && !TextUtils.isEmpty(keyword)) {
			this.datalist= data;
			this.key=keyword;
			notifyDataSetChanged();
		}
	}
}
