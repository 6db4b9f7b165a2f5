/*
 * Shows test entries from a list of maps in test_grid_item cells, each with an image loaded
 * asynchronously, a name, body text and the auto_id. Rows are bound through a ViewHolder stored as
 * the view's tag, and initData swaps the list and requests a redraw.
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
import com.draremex.client.AsyncLoadImgClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TestItemAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context mContext;

	 /**
	  * Starts empty, so the grid shows nothing until initData receives a non-empty list.
	  */
	 private List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
	
	public TestItemAdapter(Context context) {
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
		ViewHolder holder = null ;
		// Only a new inflation looks up child views; recycled cells reuse the tagged holder.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.test_grid_item, null);
			holder = new ViewHolder();
			
			holder.testImageView = (ImageView) convertView.findViewById(R.id.iv_test_pic);
			holder.testQuestion = (TextView) convertView.findViewById(R.id.tv_test_item1);
			holder.testReason = (TextView) convertView.findViewById(R.id.tv_test_item2);
			holder.testId = (TextView) convertView.findViewById(R.id.auto_id);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		 // Concatenation with "" turns a missing image key into the string "null" before it
		 // reaches the loader.
		 AsyncLoadImgClient.loadImg(dataList.get(position).get("content_img")+"",holder.testImageView);
		 
		holder.testQuestion.setText(dataList.get(position).get("content_name")+"");
		holder.testReason.setText(dataList.get(position).get("content_body")+"");
		holder.testId.setText(dataList.get(position).get("auto_id")+"");
		
		return convertView;
	}
	
	public void initData(List<Map<String, Object>> dt) {
		// An empty or null list leaves the previous entries in place.
		if (dt != null && dt.size() > 0) {
			this.dataList = dt;
			this.notifyDataSetChanged();
		}
	}

	static class ViewHolder {
		ImageView testImageView;
		TextView testQuestion;
		TextView testReason; 
		TextView testId;
	}

}
