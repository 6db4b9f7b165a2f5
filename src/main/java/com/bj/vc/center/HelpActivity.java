/*
 * Shows an about page whose HTML body is fetched from the about_us endpoint into a WebView, plus a
 * button that opens SelectNetActivity.
 */
package com.bj.vc.center;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.bj.vc.BaseActivity;
import com.bj.vc.R;
import com.bj.vc.bjUrl.bjUrl;
import com.draremex.client.AsyncHttpClient;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.GetModel;

public class HelpActivity extends BaseActivity {
	WebView web;

	@Override
	protected String titleId() {
		return "关于我们";
	}

	@Override
	protected int contentViewId() {
		return R.layout.help_us;
	}

	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		web = (WebView) findViewById(R.id.web);
		AsyncHttpClient.getAsyncNoCache(bjUrl.about_us, new IHandler<GetModel>() {

			@Override
			public void handler(GetModel result) {
				super.handler(result);
				// Takes content_body from the first result row. The charset in the mime type lets
				// the UTF-8 text render correctly, and the null encoding means the string is not
				// treated as base64.
				String data=result.getResult().get(0).get("content_body").toString();
				web.loadData(data, "text/html;charset=utf-8", null);
			}
		});
		Button slt=(Button)findViewById(R.id.slt) ;
		slt.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View arg0) {
		Intent intent;
		switch (arg0.getId()) {
		case R.id.slt:
			// The intent is built with the application context, but startActivity is still called
			// on this activity, so no new-task flag is needed.
			intent=new Intent(getApplication(), SelectNetActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
		
	}
}
