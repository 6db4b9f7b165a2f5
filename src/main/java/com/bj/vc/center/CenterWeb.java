/*
 * Opens the address passed in the "url" intent extra inside an in-app WebView that has JavaScript
 * turned on.
 */
package com.bj.vc.center;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bj.vc.BaseActivity;
import com.bj.vc.R;

public class CenterWeb extends BaseActivity {
	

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
		TextView name=(TextView) findViewById(R.id.name);
		name.setVisibility(View.GONE);
		name.setText(getIntent().getStringExtra("title"));
		WebView web=(WebView) findViewById(R.id.web);
		 web.getSettings().setJavaScriptEnabled(true);
	        // A plain WebViewClient keeps link navigation inside this WebView instead of handing
	        // it to an external browser; the WebChromeClient handles JavaScript dialogs and
	        // progress for the page.
	        web.setWebViewClient(new WebViewClient());
	        web.loadUrl(getIntent().getExtras().getString("url"));
	        web.setWebChromeClient(new WebChromeClient());
	}

	@Override
	public void onClick(View arg0) {
	
		
	}


}
