/*
 * Shows one hot-event article. Its id from the "auto" extra is sent to the same zx_desc detail
 * endpoint, and ok fills the subtitle and HTML body from the first result row. The time line comes
 * straight from the "time" extra, not from the response. The share button sends a fixed app
 * download text rather than anything from the article.
 */
package com.bj.vc.center;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.bj.vc.BaseActivity;
import com.bj.vc.R;
import com.bj.vc.bjUrl.bjUrl;
import com.bj.vc.util.HttpParamsHelper;
import com.draremex.client.AsyncHttpClient;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.GetModel;

import java.util.Map;

public class HotEventActivity extends BaseActivity {
	WebView web;
	Button share;
	TextView title,time;
	/**
	 * First result row, stored in this field by the response handler; ok receives the same row as
	 * a parameter.
	 */
	Map<String, Object> data;
	@Override
	protected String titleId() {
		return null;
	}

	@Override
	protected int contentViewId() {
		return R.layout.hot_event_layout;
	}

	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		share = (Button) findViewById(R.id.header_right_but);
		share.setBackgroundResource(R.drawable.ic_share);
		share.setOnClickListener(this);
		TextView log = (TextView) findViewById(R.id.header_title);
		log.setText("热门活动");
		title=(TextView) findViewById(R.id.name);
		time=(TextView) findViewById(R.id.time);
		time.setText(getIntent().getStringExtra("time"));
		web = (WebView) findViewById(R.id.web);
		 HttpParamsHelper params = new HttpParamsHelper();
		 params.put("auto_id", getIntent().getStringExtra("auto"));
	        Log.d("lg", "热门活动"+bjUrl.zx_desc + params.toString());
		AsyncHttpClient.getAsyncNoCache(bjUrl.zx_desc + params.toString(), new IHandler<GetModel>() {

			@Override
			public void handler(GetModel result) {
				super.handler(result);
				data=result.getResult().get(0);
				ok(data);
			}
		});
	}

	private void ok(Map<String, Object> data) {
		// The title line shows content_subname, while the detail screen shows content_name.
		title.setText(data.get("content_subname").toString());
		web.loadDataWithBaseURL(null, data.get("content_body")+"", "text/html", "utf-8", null);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_right_but:
			Intent intent3 = new Intent(Intent.ACTION_SEND);
			intent3.setType("text/*");
			// The share text is a fixed prefix joined to bjUrl.download and sent through the
			// system chooser; FLAG_ACTIVITY_NEW_TASK starts the chosen app in its own task.
			intent3.putExtra(Intent.EXTRA_TEXT, "示例APP下载链接"+bjUrl.download);
			intent3.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(Intent.createChooser(intent3, "示例APP"));
			break;

		default:
			break;
		}

	}
}
