/*
 * Submits the chosen answers for a test and shows the result page from the server. The topic id,
 * the title and two parallel lists of question and answer ids arrive in the intent. The two lists
 * are joined with commas and sent with the subject id in the query string.
 */
package com.valrilor.baojianapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.bj.vc.CustomToast;
import com.bj.vc.R;
import com.bj.vc.bjUrl.bjUrl;
import com.bj.vc.util.HttpParamsHelper;
import com.draremex.client.AsyncHttpClient;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.GetModel;

import java.util.Map;

/**
 * 提交答案并显示测试结果
 */
public class TestResultActivity extends MyBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_result);
		initTitle("测试结果");
		Intent intent = getIntent();
		((TextView) findViewById(R.id.tv_question)).setText(intent.getStringExtra("bigQuestion"));
		// 提交题目和所选答案
		HttpParamsHelper params = new HttpParamsHelper();
		params.put("subject_id", intent.getStringExtra("autoId"));
		// Question ids [3, 5] and answer ids [12, 20] are sent as 3,5 and 12,20, so the two lists
		// must be in the same order.
		params.put("question_id", TextUtils.join(",", intent.getStringArrayListExtra("questionIdList")));
		params.put("answer_id", TextUtils.join(",", intent.getStringArrayListExtra("answerIdList")));
		getLoading().loading();
		AsyncHttpClient.getAsyncNoCache(bjUrl.TEST_SUBMIT + params.toString(), new IHandler<GetModel>() {
			@Override
			public void handler(GetModel result) {
				super.handler(result);
				// Only the first result map is read.
				Map<String, Object> map = result.getResult().get(0);
				// Status is compared as text. Status 1 loads content_body into the web view as
				// HTML; any other status shows msg in a toast.
				if ("1".equals(map.get("status") + "")) {
					((WebView) findViewById(R.id.wv_content_body)).loadData(map.get("content_body") + "",
							"text/html;charset=utf-8", null);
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
}
