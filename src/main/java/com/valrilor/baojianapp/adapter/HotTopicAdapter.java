/*
 * Backs a list of hot topics held as maps keyed by server field names, inflating hot_topic_item
 * rows and filling them through a cached ViewHolder. initData swaps in a new list and refreshes
 * the view, and getView binds each row and attaches a like listener to its llZan area. A click
 * reads login values from the "mmq" preferences and sends a GET to the like endpoint with the
 * row's auto_id. When the reply has a tip of "1", it raises the row's content_hit in both the map
 * and the on-screen count.
 */
package com.valrilor.baojianapp.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.vc.CustomToast;
import com.bj.vc.R;
import com.bj.vc.bjUrl.bjUrl;
import com.bj.vc.util.HttpParamsHelper;
import com.draremex.client.AsyncHttpClient;
import com.draremex.client.AsyncLoadImgClient;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.GetModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HotTopicAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context mContext;
	private static final String TAG = "HotTopicAdapter";
	
	/**
	 * Row maps replaced by initData; it starts empty so getCount returns 0 before any data
	 * arrives.
	 */
	List<Map<String, Object>> dataList = new ArrayList<Map<String, Object>>();
	
	/**
	 * Loaded again on every like click rather than once in the constructor.
	 */
	SharedPreferences sharedPreferences = null;
	
	public HotTopicAdapter(Context context) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null ;
        // A recycled view already carries its holder as a tag, so findViewById only runs for
        // freshly inflated rows.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.hot_topic_item, null);
            holder = new ViewHolder();
            
            holder.topicLogo = (ImageView) convertView.findViewById(R.id.iv_hot_topic_pic);
            holder.topicTitle = (TextView) convertView.findViewById(R.id.tv_topic_title);
            holder.topicText = (TextView) convertView.findViewById(R.id.tv_topic_content);
            holder.topicTime  = (TextView) convertView.findViewById(R.id.tv_time);
            holder.topicItemId = (TextView) convertView.findViewById(R.id.tv_id);
            holder.zanNum = (TextView) convertView.findViewById(R.id.tv_zan_num);
            holder.commentNum = (TextView) convertView.findViewById(R.id.tv_comment_num);
            holder.llZan = (RelativeLayout) convertView.findViewById(R.id.ll_zan);
            
            convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
        
        // String concatenation turns a missing key into the text "null" rather than throwing; the
        // same holds for every field bound below.
        AsyncLoadImgClient.loadImg(dataList.get(position).get("content_img")+"", holder.topicLogo);
        holder.topicTitle.setText(dataList.get(position).get("content_name")+"");
        holder.topicTime.setText(dataList.get(position).get("create_time")+"");
        // The body always gets "..." appended, whatever its length.
        holder.topicText.setText(dataList.get(position).get("content_body")+ "...");
        holder.topicItemId.setText(dataList.get(position).get("auto_id")+"");
        holder.zanNum.setText(dataList.get(position).get("content_hit") +"");
        // Appends the Chinese word for comments, e.g. a count of 7 is shown as "7评论".
        holder.commentNum.setText(dataList.get(position).get("commenttopic_num") + "评论");
        
        // Final copy so the asynchronous callback can update the count view of the row it was
        // bound with.
        final ViewHolder viewHolder = holder;
        // setOnClickListener replaces any earlier listener, so a recycled row only acts for the
        // position it was last bound to.
        holder.llZan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				sharedPreferences = mContext.getSharedPreferences("mmq", Context.MODE_PRIVATE);
				String userId = sharedPreferences.getString("userId", null);
				String md5 = sharedPreferences.getString("md5", null);
				String requestId = sharedPreferences.getString("requestId", null);
				
				HttpParamsHelper params = new HttpParamsHelper();
				params.put("token_id", userId);
		        params.put("token_verify", md5);
		        params.put("requestid", requestId);
		        
		        // An empty rendering from the helper is treated as missing login data, and no
		        // request is sent in that case.
		        String strParams = params.toString();
		        if (strParams.equals(""))
		        {
		        	CustomToast.showToast(mContext,"会员验证失败,请登录再试!");
		        }
		        else
		        {
		        // The stored login parameters are followed by the row's auto_id, passed as
		        // commenttopic_id.
		        String url = bjUrl.zan + strParams + "&commenttopic_id=" + dataList.get(position).get("auto_id");
				
				Log.i(TAG, ">>>>>>>>url=" + url);
		        AsyncHttpClient.getAsyncNoCache(url,new IHandler<GetModel>() {
					
					@Override
					public void handler(GetModel result) {
						super.handler(result);
						// Only the first result map is read, and its msg is shown whatever the
						// outcome.
						Map<String, Object> dt = result.getResult().get(0);
						String msg = dt.get("msg") + "";
						CustomToast.showToast(mContext, msg);
						
						// On tip "1", content_hit must parse as an integer: "12" becomes 13 and is
						// stored back as the string "13", so later clicks and rebinds see the new
						// count.
						if (dt.get("tip").toString().equals("1")) {
							Integer zanCount = Integer.valueOf(dataList.get(position).get("content_hit").toString());
							zanCount++;
							dataList.get(position).put("content_hit", zanCount + "");
							viewHolder.zanNum.setText(zanCount+""); 
						}
					}
				});
		        }
			}
		});       
        return convertView;
	}
	
	public void initData(List<Map<String, Object>> dt ){
		if(dt != null && dt.size() > 0){
			this.dataList = dt;
			this.notifyDataSetChanged();
		}		
	}
	
	static class ViewHolder {
		ImageView topicLogo;
		TextView topicTitle;
		TextView topicText; 
		TextView topicTime;
		TextView topicItemId;
		TextView zanNum;
		TextView commentNum;
		RelativeLayout llZan;
	}
}
