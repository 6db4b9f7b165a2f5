/*
 * Displays one guide article. The "title" extra fills both the header and the name view. The
 * "auto" extra becomes the auto_id of a bjUrl.zx_desc request, and the first result row is
 * rendered in the WebView.
 */
package com.bj.vc.center;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bj.vc.BaseActivity;
import com.bj.vc.R;
import com.bj.vc.bjUrl.bjUrl;
import com.bj.vc.util.HttpParamsHelper;
import com.draremex.client.AsyncHttpClient;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.GetModel;

import java.util.Map;

public class User_zn_ContentActivity extends BaseActivity{
	WebView web;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((TextView)findViewById(R.id.header_title)).setText(getIntent().getStringExtra("title"));
		web=(WebView) findViewById(R.id.web);
		((TextView)findViewById(R.id.name)).setText(getIntent().getStringExtra("title"));
		HttpParamsHelper params = new HttpParamsHelper();
		params.put("auto_id", getIntent().getStringExtra("auto"));
		@SuppressWarnings("unused")
		String ss=bjUrl.ts_desc + params.toString();
	
		AsyncHttpClient.getAsyncNoCache(bjUrl.zx_desc + params.toString(),new IHandler<GetModel>(){

			@Override
			public void handler(GetModel result) {
				super.handler(result);
				ok(result.getResult().get(0));
			}
		});
	}

	private void ok(Map<String, Object> map) {
		// content_body is rendered as HTML with no base URL; string concatenation turns a missing
		// value into the text "null".
		web.loadDataWithBaseURL(null,map.get("content_body")+"", "text/html", "utf-8", null);
	}

	@Override
	public void onClick(View arg0) {
		
	}

	@Override
	protected String titleId() {
		// onCreate sets the header title from the intent instead.
		return null;
	}

	@Override
	protected int contentViewId() {
		return R.layout.activity_user_zn_content;
	}
}
