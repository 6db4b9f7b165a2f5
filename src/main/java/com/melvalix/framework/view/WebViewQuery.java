/*
 * Wraps a WebView looked up by id in a CodeActivity, applies fixed settings once in the
 * constructor, and exposes chained loaders and setters. Instances come only from `with`, so every
 * wrapper starts with these settings.
 */
package com.melvalix.framework.view;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.draremex.framwork.app.CodeActivity;
import com.draremex.framwork.app.CodeApplication;

public class WebViewQuery {
	private final WebView webView;

	public static WebViewQuery with(CodeActivity activity,int id){
		return new WebViewQuery(activity,id);
	}

	private WebViewQuery(CodeActivity activity, int id) {
		webView =(WebView) activity.id(id).getView();
		initWebveiw();
	}
	/**
	 * 20 × 1024 × 1024 = 20,971,520 bytes for the application cache.
	 */
	private final static int cacheMax = 20 * 1024 * 1024;
	@SuppressLint("SetJavaScriptEnabled")
	@SuppressWarnings("deprecation")
	protected void initWebveiw() {
		WebSettings webs = webView.getSettings();
		webs.setJavaScriptEnabled(true);
		webs.setSaveFormData(false);
		webs.setSavePassword(false);
		webs.setSupportZoom(false);
		webs.setLoadWithOverviewMode(true);
		// When the `netState` flag is set, cached pages follow normal HTTP expiry; otherwise any
		// cached copy is used before the network, even if stale.
		if (CodeApplication.netState) {
			webs.setCacheMode(WebSettings.LOAD_DEFAULT);
		} else {
			webs.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		webs.setAppCacheEnabled(true);
		webs.setAppCacheMaxSize(cacheMax);
        // Colour 0 is fully transparent, so the layout behind the page shows through until content
        // paints.
        webView.setBackgroundColor(0);
	}
	public WebViewQuery loadData(String data){
		// A null base URL loads the HTML string with no origin, so relative links in it have
		// nothing to resolve against.
		webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
		return this;
	}
	public WebViewQuery loadURL(String url){
		webView.loadUrl(url);
		return this;
	}
	public WebViewQuery visition(int visition){
		webView.setVisibility(visition);
		return this;
	}
	public WebViewQuery webviewClient(WebViewClient  client){
		webView.setWebViewClient(client);
		return this;
	}
	public WebViewQuery bgColor(int c){
		webView.setBackgroundColor(c);
		return this;
	}
}
