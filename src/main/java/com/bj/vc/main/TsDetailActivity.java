/*
 * Shows one item's HTML body in a WebView, under a header titled from the "title" intent extra.
 * The "auto" extra is sent as optionid to the detail endpoint without cache, and the response's
 * first element supplies the "content_body" markup. The header's right button becomes a share
 * button that offers a download-link text through the system chooser.
 */
package com.bj.vc.main;

import android.content.Intent;
import android.os.Bundle;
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

public class TsDetailActivity extends BaseActivity {
	WebView web;
	Map<String, Object> map;
	Button share;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((TextView) findViewById(R.id.header_title)).setText(getIntent().getStringExtra("title"));
		web = (WebView) findViewById(R.id.web);
		share = (Button) findViewById(R.id.header_right_but);
		share.setBackgroundResource(R.drawable.ic_share);
		// Passing this works because the onClick below handles the header_right_but id.
		share.setOnClickListener(this);
		HttpParamsHelper params = new HttpParamsHelper();
		params.put("optionid", getIntent().getStringExtra("auto"));
		AsyncHttpClient.getAsyncNoCache(bjUrl.ts_desc + params.toString(), new IHandler<GetModel>() {
			public void handler(GetModel result) {
				super.handler(result);
				map = result.getResult().get(0);
				// The response's first element is kept in the map field as well as being rendered.
				ok(map);
			};
		});
	}

	private void ok(Map<String, Object> map) {
		// A null base URL makes the WebView resolve relative links and images in the HTML against
		// about:blank.
		web.loadDataWithBaseURL(null, map.get("content_body").toString(), "text/html", "utf-8", null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_right_but:
			Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			intent.setType("text/*");
			intent.putExtra(android.content.Intent.EXTRA_TEXT, "示例APP下载链接"+bjUrl.download);
			// The share text carries the download link; the chooser lets the user pick the
			// receiving app.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(Intent.createChooser(intent, "示例APP"));
			break;
		default:
			break;
		}
	}
	@Override
	protected String titleId() {
		return null;
	}

	@Override
	protected int contentViewId() {
		return R.layout.ts_detail_layout;
	}
}
