/*
 * Shows a company description as HTML in a WebView, with a header button for sharing. On create it
 * requests one record from the server, passing the "auto" intent extra as "optionid". When the
 * response arrives, the first result row's "content_body" field is rendered. The share button
 * opens a chooser for a plain-text send intent carrying the download link.
 */
package com.bj.vc.main;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.bj.vc.BaseActivity;
import com.bj.vc.R;
import com.bj.vc.bjUrl.bjUrl;
import com.bj.vc.util.HttpParamsHelper;
import com.draremex.client.AsyncHttpClient;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.GetModel;
import com.draremex.framwork.util.CheckUtil;

import java.util.Map;

public class AboutComActivity extends BaseActivity {
	private WebView web;
	private Map<String, Object> map;
	private Button right;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		right = (Button) findViewById(R.id.header_right_but);
		right.setBackgroundResource(R.drawable.share);
		web = (WebView) findViewById(R.id.web);
		// Color 0 is fully transparent, so the layout background shows through behind the loaded
		// page.
		web.setBackgroundColor(0); // 设置背景色
		right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/*");
				intent.putExtra(Intent.EXTRA_TEXT, "示例APP下载链接" + bjUrl.download);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(Intent.createChooser(intent, "示例APP"));

			}
		});
		HttpParamsHelper params = new HttpParamsHelper();
		params.put("optionid", getIntent().getStringExtra("auto"));
		Log.d("lg", bjUrl.ts_desc + params.toString());
		AsyncHttpClient.getAsyncNoCache(bjUrl.ts_desc + params.toString(),
				new IHandler<GetModel>() {
					@Override
					public void handler(GetModel result) {
						super.handler(result);
						// Only the first row is used; a null or empty result leaves the WebView
						// blank.
						if (CheckUtil.isNotNullList(result.getResult())) {
							map = result.getResult().get(0);
							ok(map);
						}

					}
				});
	}

	@Override
	protected String titleId() {
		return "企业简介";
	}

	@Override
	protected int contentViewId() {
		return R.layout.about;
	}

	private void ok(Map<String, Object> data) {
		// Concatenating with "" turns a missing "content_body" into the text "null" instead of
		// throwing.
		web.loadDataWithBaseURL("about:blank", data.get("content_body") + "",
				"text/html", "utf-8", null);
	}

	@Override
	public void onClick(View v) {

	}

}
