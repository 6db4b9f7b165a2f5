/*
 * Shows the user center as a web page inside a WebView, with a URL made of bjUrl.USER_CENTER plus
 * the login parameters that SingleLoginParams writes into an HttpParamsHelper. initView wires the
 * header buttons and builds a popup menu whose items reload that page or open BJMain. initUrl sets
 * up the WebView: file inputs on the page open a system image chooser, and the picked item comes
 * back through onActivityResult via mUploadMessage. Links open inside the WebView, and some logout
 * or login links wipe the stored preferences and send the user to LoginActivity.
 */
package com.bj.vc.center;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.vc.BaseActivity;
import com.bj.vc.R;
import com.bj.vc.bjUrl.bjUrl;
import com.bj.vc.login.LoginActivity;
import com.bj.vc.main.BJMain;
import com.bj.vc.util.HttpParamsHelper;
import com.bj.vc.util.SingleLoginParams;

/**
 * 用户中心
 */
public class UserCenterActivity2 extends BaseActivity {
	ImageView is;
	PopupWindow popupWindow;
	ImageView img;
	TextView name, level;
	private LinearLayout left;
	private Button right;
	private RelativeLayout rlBack;
	WebView mWebView;

	// webview select photo
	private ValueCallback<Uri> mUploadMessage;
	/**
	 * Request code that ties the chooser launched from openFileChooser to its answer in
	 * onActivityResult.
	 */
	private final static int FILECHOOSER_RESULTCODE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView must run first because it assigns mWebView and popupWindow, which initUrl and
		// the click handlers use.
		initView();
		rlBack = (RelativeLayout) findViewById(R.id.rl_head_left);
		rlBack.setClickable(false);
		HttpParamsHelper params = new HttpParamsHelper();
		SingleLoginParams.singleParams(params, this);
		// The popup's first menu item builds the same URL, so both load the page with freshly
		// generated login parameters.
		initUrl(bjUrl.USER_CENTER + params.toString());
	}

	/**
	 * @return the titleId
	 */

	@Override
	protected String titleId() {
		return "个人中心";
	}

	/**
	 * @return the contentViewId
	 */
	@Override
	protected int contentViewId() {
		return R.layout.center2;
	}

	/** 初始化url */
	@SuppressLint("SetJavaScriptEnabled")
	private void initUrl(String url) {

		// Page scripts need JavaScript enabled and are allowed to open windows; the SuppressLint
		// above silences the lint warning about this.
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		mWebView.setWebChromeClient(new WebChromeClient() {
			// extend WebChromeClient to cope with alert dialog
			@Override
			public boolean onJsAlert(WebView view, String url, String message,
					final JsResult result) {
				return super.onJsAlert(view, url, message, result);
			}

			// None of the three openFileChooser overloads carries @Override; each records the
			// pending callback and opens an image-only chooser, so whichever signature the WebView
			// calls, the result arrives in onActivityResult.
			public void openFileChooser(ValueCallback<Uri> uploadMsg,
					String acceptType, String capture) {
				// Overwrites any earlier pending callback, so only the latest request is answered.
				mUploadMessage = uploadMsg;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("image/*");
				UserCenterActivity2.this.startActivityForResult(Intent
						.createChooser(i, "完成操作需要使用"), FILECHOOSER_RESULTCODE);
			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg,
					String acceptType) {
				mUploadMessage = uploadMsg;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("image/*");
				UserCenterActivity2.this.startActivityForResult(Intent
						.createChooser(i, "完成操作需要使用"), FILECHOOSER_RESULTCODE);

			}

			public void openFileChooser(ValueCallback<Uri> uploadMsg) {
				mUploadMessage = uploadMsg;
				Intent i = new Intent(Intent.ACTION_GET_CONTENT);
				i.addCategory(Intent.CATEGORY_OPENABLE);
				i.setType("image/*");
				UserCenterActivity2.this.startActivityForResult(Intent
						.createChooser(i, "完成操作需要使用"), FILECHOOSER_RESULTCODE);

			}
		});

		mWebView.loadUrl(url);
		// Replacing the default client keeps link navigation inside this WebView instead of
		// handing it to another app.
		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The link is loaded here, and the method returns true below to tell the WebView
				// the navigation has been handled.
				view.loadUrl(url);
				String getUrl = url;
				Log.i("sss", ">>>>>>>originalUrl=" + getUrl);
				// indexOf gives -1 when a marker is absent; the two positions are summed for the
				// check below.
				int result = getUrl.indexOf("com=com_apppassport&method=logout");// 退出
				int result2 = getUrl.indexOf("method=loginNew");

				if (result + result2 >= 0) {
					// Clears the "mmq" preferences through clearUserInfo and the "login"
					// preferences, then replaces this screen with LoginActivity.
					clearUserInfo();
					SharedPreferences shared = getSharedPreferences("login",
							MODE_PRIVATE);
					// commit writes synchronously, so the cleared state is stored before
					// LoginActivity starts.
					shared.edit().clear().commit();
					UserCenterActivity2.this.finish();
					Intent intent = new Intent(UserCenterActivity2.this,
							LoginActivity.class);
					startActivity(intent);
				}
				return true;
			}
		});
	}

	/**
	 * Builds the popup menu once; showPopu reuses the same instance each time.
	 */
	private void initView() {
		right = (Button) findViewById(R.id.header_right_but);
		right.setBackgroundResource(R.drawable.run_more);
		right.setOnClickListener(this);
		left = (LinearLayout) findViewById(R.id.ll_head_left);
		left.setOnClickListener(this);

		mWebView = (WebView) findViewById(R.id.wv_user_center);
		LayoutInflater menuInflaterview = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View popmenuview = menuInflaterview.inflate(R.layout.popumain, null);
		TextView msg = (TextView) popmenuview.findViewById(R.id.msg);
		TextView main = (TextView) popmenuview.findViewById(R.id.main);
		msg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				HttpParamsHelper params = new HttpParamsHelper();
				SingleLoginParams.singleParams(params, UserCenterActivity2.this);
				// Running initUrl again also reinstalls both WebView clients before reloading the
				// page.
				initUrl(bjUrl.USER_CENTER + params.toString());
				popupWindow.dismiss();
			}
		});
		main.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(UserCenterActivity2.this,
						BJMain.class);
				startActivity(intent);
				popupWindow.dismiss();
			}
		});
		popupWindow = new PopupWindow(popmenuview,
				this.getResources()
						.getDimensionPixelSize(R.dimen.popmenu_width),
				LayoutParams.WRAP_CONTENT);
		// The popup gets a background and is made outside-touchable and focusable, so a tap
		// outside it or the back key can close it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
	}

	/** 用户退出时，清空用户数据 */
	private void clearUserInfo() {
		// Removes every key in the "mmq" file and resets BJMain's static login flag.
		SharedPreferences sharedPreferences = getSharedPreferences("mmq",
				Activity.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		editor.clear();
		editor.commit();
		BJMain.isLogin = false;
	}

	@Override
	public void onBackPressed() {

		// Back first steps through the WebView history and closes the activity only when there is
		// none left.
		if (mWebView.canGoBack()) {
			mWebView.goBack();
		} else {

			finish();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_right_but:
			showPopu();
			break;
		case R.id.ll_head_left:
			// The left header area behaves exactly like the system back key.
			onBackPressed();
			break;
		}
	}

	public void showPopu() {
		// The popup is anchored under right_lay and shifted 10 px right and 11 px up.
		popupWindow.showAsDropDown(findViewById(R.id.right_lay), 10, -11);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent i) {
		// Results for any other request code are ignored.
		if (requestCode == FILECHOOSER_RESULTCODE) {
			if (null == mUploadMessage)
				return;
			// A cancelled pick or a missing intent still answers the callback, with null, so the
			// pending request is completed either way.
			Uri result = i == null || resultCode != RESULT_OK ? null : i
					.getData();
			mUploadMessage.onReceiveValue(result);
			// Cleared so that a stale callback is never answered a second time.
			mUploadMessage = null;

		}
	}
}
