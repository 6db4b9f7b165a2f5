package com.valrilor.baojianapp.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bj.vc.CustomToast;
import com.bj.vc.R;
import com.bj.vc.bjUrl.bjUrl;
import com.bj.vc.center.UserCenterActivity2;
import com.bj.vc.main.BJMain;
import com.bj.vc.util.HttpParamsHelper;
import com.draremex.client.AsyncHttpClient;
import com.draremex.framwork.app.AppManager;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.GetModel;

import java.util.Map;

/**
 * 提交答案并显示测试结果
 */
public class TestResultActivity extends MyBaseActivity {

	private TextView tvTitle, tvQuestion;
	private LinearLayout llTitleBack, llTitleRight;
	private WebView mWebView;
	private PopupWindow popupWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_result);
		initView();
		tvTitle.setText("测试结果");

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View popView = inflater.inflate(R.layout.popumain, null);
		TextView msg = (TextView) popView.findViewById(R.id.msg);
		TextView main = (TextView) popView.findViewById(R.id.main);
		msg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(TestResultActivity.this, UserCenterActivity2.class));
				popupWindow.dismiss();
			}
		});
		main.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(TestResultActivity.this, BJMain.class));
				popupWindow.dismiss();
			}
		});
		popupWindow = new PopupWindow(popView, getResources().getDimensionPixelSize(R.dimen.popmenu_width), ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);

		llTitleBack.setOnClickListener(mClickListener);
		llTitleRight.setOnClickListener(mClickListener);

		Intent intent = getIntent();
		tvQuestion.setText(intent.getStringExtra("bigQuestion"));
		// 提交题目和所选答案
		HttpParamsHelper params = new HttpParamsHelper();
		params.put("subject_id", intent.getStringExtra("autoId"));
		params.put("question_id", TextUtils.join(",", intent.getStringArrayListExtra("questionIdList")));
		params.put("answer_id", TextUtils.join(",", intent.getStringArrayListExtra("answerIdList")));
		submit(bjUrl.TEST_SUBMIT + params.toString());
	}

	private void submit(String url) {
		getLoading().loading();
		AsyncHttpClient.getAsyncNoCache(url, new IHandler<GetModel>() {
			@Override
			public void handler(GetModel result) {
				super.handler(result);
				Map<String, Object> map = result.getResult().get(0);
				if ("1".equals(map.get("status") + "")) {
					mWebView.loadData(map.get("content_body") + "", "text/html;charset=utf-8", null);
				} else {
					CustomToast.showToast(TestResultActivity.this, map.get("msg") + "");
				}
			}

			@Override
			public void fail() {
				super.fail();
				CustomToast.showToast(TestResultActivity.this, "数据加载失败!");
			}

			@Override
			public void finish() {
				super.finish();
				getLoading().dimiss();
			}
		});
	}

	private View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ll_title_back:
				AppManager.getAppManager().finishActivity(TestResultActivity.this);
				break;
			case R.id.ll_title_right:
				popupWindow.showAsDropDown(findViewById(R.id.ll_title_right), 10, -12);
				break;
			}
		}
	};

	private void initView() {
		tvTitle = (TextView) findViewById(R.id.tv_title);
		llTitleBack = (LinearLayout) findViewById(R.id.ll_title_back);
		llTitleRight = (LinearLayout) findViewById(R.id.ll_title_right);
		tvQuestion = (TextView) findViewById(R.id.tv_question);
		mWebView = (WebView) findViewById(R.id.wv_content_body);
	}
}
