/*
 * Shows a video's details and lets the user play or share it. onCreate requests bjUrl.zx_desc with
 * the "auto" extra as auto_id. The first row of the response is kept in data; it fills the name,
 * time and cover image, reveals the play icon and records video_id. Tapping the frame opens
 * MediaPlayActivity with that video_id, and the header button shares text built from the same row.
 */
package com.bj.vc.center;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.vc.BaseActivity;
import com.bj.vc.R;
import com.bj.vc.bjUrl.bjUrl;
import com.bj.vc.util.HttpParamsHelper;
import com.bokecc.sdk.mobile.demo.play.MediaPlayActivity;
import com.draremex.client.AsyncHttpClient;
import com.draremex.client.AsyncLoadImgClient;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.GetModel;

import java.util.Map;

public class VideoActivity extends BaseActivity{
	
	TextView name,time;
	ImageView pic,icon;
	FrameLayout fm;
	TextView headerTitle;
	/**
	 * Stays null until the detail request answers; the share action checks it.
	 */
	Map<String,Object> data;
	Button button;
	
	/**
	 * Filled from the response, so video_id is still null if the frame is tapped before the
	 * response arrives.
	 */
	private String video_id, content_name;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		headerTitle.setText(getIntent().getStringExtra("title"));
		button.setBackgroundResource(R.drawable.ic_share);
		button.setOnClickListener(this);
		fm.setOnClickListener(this);
		
		HttpParamsHelper params = new HttpParamsHelper();
		params.put("auto_id", getIntent().getStringExtra("auto"));
		Log.d("lg", "视频"+bjUrl.zx_desc + params.toString());
		
		AsyncHttpClient.getAsyncNoCache(bjUrl.zx_desc + params.toString(),new IHandler<GetModel>(){
			@Override
			public void handler(GetModel result) {
				super.handler(result);
				data=result.getResult().get(0);
				name.setText(data.get("content_name")+"");
				time.setText(data.get("create_time")+"");
				// Concatenating with "" turns each value into text, giving "null" for a missing
				// key.
				AsyncLoadImgClient.loadImg(data.get("content_img")+"",pic);
				// The play icon appears only after the details, and with them video_id, have
				// loaded.
				icon.setVisibility(View.VISIBLE);
				video_id = data.get("video_id")+"";
				content_name = data.get("content_name")+"";
				
			}});
	}
	
	private void initView() {
		name=(TextView) findViewById(R.id.name);
		time=(TextView) findViewById(R.id.time);
		pic=(ImageView) findViewById(R.id.pic);
		icon=(ImageView) findViewById(R.id.icon);
		fm=(FrameLayout) findViewById(R.id.frame);
		button=(Button)findViewById(R.id.header_right_but);
		headerTitle= (TextView)findViewById(R.id.header_title);
	}
	
	@Override
	protected String titleId() {
		return "资讯中心";
	}

	@Override
	protected int contentViewId() {
		return R.layout.activity_video;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.frame:
			Intent i = new Intent(VideoActivity.this,MediaPlayActivity.class);
			// MediaPlayActivity receives the video id under the key "auto", along with a fixed
			// title.
			i.putExtra("auto", video_id);
			i.putExtra("title", "视频");
			startActivity(i);
			break;

		case R.id.header_right_but:
			// Tapping share before the details load does nothing.
			if (data == null) {
				break;
			}
			Intent intent = new Intent(Intent.ACTION_SEND);  
			intent.setType("text/*");  
			// The shared text is share_desc followed directly by share_link, and share_title
			// becomes the chooser's title.
			intent.putExtra(Intent.EXTRA_TEXT, data.get("share_desc").toString()+data.get("share_link").toString()); 
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(Intent.createChooser(intent, data.get("share_title").toString()));
			break;
		}
	}
}
