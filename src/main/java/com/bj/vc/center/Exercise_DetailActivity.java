/*
 * Shows one article in a WebView, fetched by id from the detail endpoint, with an optional video
 * preview and a share button. onCreate builds the request from the "auto" or "bannerId" extra and
 * adds single-login parameters when is_role is "1". The response handler passes the first result
 * row to ok, which fills the views; for status -1 it instead shows the server message and opens
 * the login screen. onClick shares fields from the stored Desc_data and opens the player with the
 * video_id and content_name that ok saved.
 */
package com.bj.vc.center;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bj.vc.BaseActivity;
import com.bj.vc.CustomToast;
import com.bj.vc.R;
import com.bj.vc.bjUrl.bjUrl;
import com.bj.vc.login.LoginActivity;
import com.bj.vc.util.HttpParamsHelper;
import com.bj.vc.util.SingleLoginParams;
import com.bokecc.sdk.mobile.demo.play.MediaPlayActivity;
import com.draremex.client.AsyncHttpClient;
import com.draremex.client.AsyncLoadImgClient;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.GetModel;

import java.util.Map;

public class Exercise_DetailActivity extends BaseActivity {
	WebView web;
	TextView headerTitle, title, time;
	Button button;
	/**
	 * First result row of the detail request. It stays null until the response arrives, which is
	 * why the share button checks it first.
	 */
	Map<String, Object> Desc_data;
	FrameLayout mFrameLayout;
	ImageView pic,icon;
    private String video_id,content_name;
	@Override
	protected String titleId() {
		return null;
	}

	@Override
	protected int contentViewId() {
		return R.layout.web;
	}

	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		initView();
		headerTitle.setText(getIntent().getStringExtra("title"));
		button.setBackgroundResource(R.drawable.ic_share);
		button.setOnClickListener(this);
		mFrameLayout.setOnClickListener(this);

		// When both extras are present, bannerId wins, because its block runs second and replaces
		// the helper.
		HttpParamsHelper params = null;

		if (getIntent().hasExtra("auto")) {
			params = new HttpParamsHelper();
			params.put("auto_id", getIntent().getStringExtra("auto"));
		}
		if (getIntent().hasExtra("bannerId")) {
			params = new HttpParamsHelper();
			params.put("auto_id", getIntent().getStringExtra("bannerId"));

		}
		if ("1".equals(getIntent().getStringExtra("is_role"))) {// 判断需不需要单点登录 1为同一登录
			SingleLoginParams.singleParams(params, this);
		}
		Log.d("lg", "auto_id" + bjUrl.zx_desc + params.toString());
		AsyncHttpClient.getAsyncNoCache(bjUrl.zx_desc + params.toString(),
				new IHandler<GetModel>() {
					@Override
					public void handler(GetModel result) {
						super.handler(result);
						Desc_data = result.getResult().get(0);
						ok(Desc_data);

					}
				});
	}

	private void initView() {
		headerTitle = (TextView) findViewById(R.id.header_title);
		title = (TextView) findViewById(R.id.name);
		time = (TextView) findViewById(R.id.time);
		button = (Button) findViewById(R.id.header_right_but);
		web = (WebView) findViewById(R.id.web);
		mFrameLayout = (FrameLayout) findViewById(R.id.frame);
		pic=(ImageView) findViewById(R.id.pic);
		icon=(ImageView) findViewById(R.id.icon);
	}

	private void ok(Map<String, Object> data) {

		// For status "-1" the server's msg is shown as a toast, the login screen opens and this
		// screen closes, so none of the content fields are read.
		if (data.get("status").toString().equals("-1")) {
			CustomToast.showToast(Exercise_DetailActivity.this, data.get("msg")
					.toString());
			Intent intent = new Intent(Exercise_DetailActivity.this,
					LoginActivity.class);
			startActivity(intent);
			finish();
		} else {
			title.setText(data.get("content_name") + "");
			time.setText(data.get("create_time") + "");
			// Adding "" turns any value into text, so only a video_id that is the empty string
			// hides the video frame. Any other value shows the cover image and play icon and
			// stores the id and name for the player.
			if ("".equals(data.get("video_id") + "")) {
				mFrameLayout.setVisibility(View.GONE);
			} else {
				AsyncLoadImgClient.loadImg(data.get("content_img") + "", pic);
				icon.setVisibility(View.VISIBLE);
				video_id = data.get("video_id") + "";
				content_name=data.get("content_name") + "";

			}

			// The body is HTML text from the server and is rendered directly, not loaded from a
			// URL.
			web.loadDataWithBaseURL(null, data.get("content_body") + "",
					"text/html", "utf-8", null);

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_right_but:
			if (Desc_data == null) {
				break;
			}
			Intent intent3 = new Intent(Intent.ACTION_SEND);
			intent3.setType("text/*");
			// The shared text is share_desc followed directly by share_link with no separator, and
			// share_title becomes the chooser title.
			intent3.putExtra(Intent.EXTRA_TEXT, Desc_data.get("share_desc")
					.toString() + Desc_data.get("share_link").toString());
			intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(Intent.createChooser(intent3, Desc_data.get(
					"share_title").toString()));
			break;
	
		case R.id.frame://进入视频播放界面
			// Passes the id and name saved in ok's video branch; the player receives them under
			// the keys "auto" and "title".
			Intent intent2 = new Intent(this, MediaPlayActivity.class);
			intent2.putExtra("auto", video_id);
			intent2.putExtra("title", content_name);
			startActivity(intent2);
			
			break;
		}

	}

}
