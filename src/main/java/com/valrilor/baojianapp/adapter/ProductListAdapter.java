/*
 * Lists products from a list of maps, inflating product_list_item rows and binding image, name,
 * effect, two prices and the id through a reused ViewHolder. Images load through the Universal
 * Image Loader singleton, which must be initialised before the first bind. initData replaces the
 * rows and triggers a redraw.
 */
package com.valrilor.baojianapp.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.vc.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductListAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context mContext;

	List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();

	public ProductListAdapter(Context context) {
		this.mInflater = LayoutInflater.from(context);
		mContext = context;
	}

	@Override
	public int getCount() {
		return dataList.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.product_list_item, null);
			holder = new ViewHolder();

			holder.productPic = (ImageView) convertView.findViewById(R.id.iv_item_pic);
			holder.productName = (TextView) convertView.findViewById(R.id.tv_name);
			holder.effect = (TextView) convertView.findViewById(R.id.tv_effect);
			holder.prePrice = (TextView) convertView.findViewById(R.id.tv_price);
			holder.nowPrice = (TextView) convertView.findViewById(R.id.tv_sale_price);
			holder.productID = (TextView) convertView.findViewById(R.id.tv_id);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The cast needs content_img to be a String or absent; any other type throws
		// ClassCastException.
		ImageLoader.getInstance().displayImage((String) dataList.get(position).get("content_img"),holder.productPic);
		
		holder.productName.setText(dataList.get(position).get("content_name")+ "");
		
		// A missing effect shows as blank, whereas the other fields would show "null" from string
		// concatenation.
		if(dataList.get(position).get("effect") == null)
		{
		holder.effect.setText("");
		}
		else
		{
		holder.effect.setText(dataList.get(position).get("effect")+ ""); 
		}
		          
		// Labels the suggested retail price from content_price with a yuan sign, e.g. 98 becomes
		// "建议零售价:¥98"; the next line does the same for the discounted content_preprice.
		holder.prePrice.setText("建议零售价:" + '\u00a5' + dataList.get(position).get("content_price")+ "");
		holder.nowPrice.setText("优惠价:" + '\u00a5' + dataList.get(position).get("content_preprice")+ "");
		holder.productID.setText(dataList.get(position).get("auto_id") + "");

		return convertView;
	}

	public void initData(List<Map<String, Object>> dt) {
		// Null or empty input is ignored; otherwise the caller's list itself becomes the backing
		// list, so later changes to it show after the next refresh.
		if (dt != null && dt.size() > 0) {
			this.dataList = dt;
			this.notifyDataSetChanged();
		}
	}
	
	static class ViewHolder {
		ImageView productPic;
		TextView productName;
		TextView effect;
		TextView prePrice;
		TextView nowPrice; 
		TextView productID;
	}

}
