/*
 * Shows a detail page for the id in the "auto" extra. The net_detail endpoint is queried, and ok
 * renders the content_body of the first result row as HTML in the WebView. The header title is
 * taken from the "title" extra.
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

public class NetDescActivity extends BaseActivity {
	WebView web;
	@Override
	protected String titleId() {
		return null;
	}

	@Override
	protected int contentViewId() {
		return R.layout.web;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text=(TextView) findViewById(R.id.header_title);
		text.setText(getIntent().getStringExtra("title"));
		web=(WebView) findViewById(R.id.web);
		HttpParamsHelper params = new HttpParamsHelper();
		params.put("auto_id", getIntent().getStringExtra("auto"));
		String url=bjUrl.net_detail+params.toString();
		
		AsyncHttpClient.getAsyncNoCache(bjUrl.net_detail+params.toString(), new IHandler<GetModel>(){
			@Override
			public void handler(GetModel result) {
				super.handler(result);
				ok(result.getResult().get(0));
			}
			
		});
	}
	private void ok(Map<String, Object> data){
		// With a null base URL and utf-8 encoding, the server's HTML text is rendered directly;
		// adding "" turns any value, including a missing one, into a string, so loading never
		// receives null.
		web.loadDataWithBaseURL(null, data.get("content_body")+"", "text/html", "utf-8", null);
		
	}


	@Override
	public void onClick(View v) {
		
	}

}
