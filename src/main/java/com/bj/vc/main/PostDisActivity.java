/*
 * Collects feedback text and a phone number, validates them, and submits them as the query
 * parameters "words" and "tel". The header button triggers validation, and a loading dialog is
 * shown while the request runs. The first result row's "msg" is shown as a toast. The screen
 * closes only when "tip" equals "1".
 */
package com.bj.vc.main;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bj.vc.BeanActivity;
import com.bj.vc.CustomToast;
import com.bj.vc.R;
import com.bj.vc.bjUrl.bjUrl;
import com.bj.vc.util.HttpParamsHelper;
import com.draremex.client.AsyncHttpClient;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.GetModel;
import com.melvalix.framework.util.StringUtil;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PostDisActivity extends BeanActivity {

	EditText dis;
	EditText tel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		dis = (EditText) findViewById(R.id.dis);
		tel = (EditText) findViewById(R.id.tel);
		Button right = (Button) findViewById(R.id.header_right_but);
		right.setVisibility(View.VISIBLE);
		right.setText("提交");
		right.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.header_right_but:
			// Checks run in order and return at the first failure, so at most one toast appears
			// per tap.
			if (StringUtil.isEmpty(dis.getText() + "")) {
				CustomToast.showToast(getApplicationContext(), "意见反馈不能为空");
				return;
			}

			if (StringUtil.isEmpty(tel.getText() + "")) {
				CustomToast.showToast(getApplicationContext(), "手机号不能为空");
				return;
			}

			if (!isMobileNO(tel.getText() + "")) {
				CustomToast.showToast(getApplicationContext(), "请输入正确的手机号");
				return;
			}

			getLoadingDialog().show();

			HttpParamsHelper params = new HttpParamsHelper();
			params.put("words", dis.getText() + "");
			params.put("tel", tel.getText() + "");

			AsyncHttpClient.getAsyncNoCache(
					bjUrl.post_dis + params.toString(),
					new IHandler<GetModel>() {

						@Override
						public void handler(GetModel result) {

							super.handler(result);

							// Only the first result row is read.
							Map<String, Object> dt = result.getResult().get(0);

							ok(dt);

						}

						@Override
						public void finish() {

							super.finish();

							// The loading dialog is dismissed here rather than in handler.
							getLoadingDialog().dismiss();

						}

					});

			break;
		}
	}

	private void ok(Map<String, Object> dt) {

		String status = dt.get("tip") + "";

		CustomToast.showToast(getApplicationContext(), dt.get("msg") + "");

		// Any other tip value leaves the form open with its input kept.
		if (status.equals("1")) {

			finish();
		}
	}

	/**
	 * Accepts exactly 11 digits: a 1, then 3 to 9, then nine more digits. E.g. "13900000000"
	 * matches, while "12900000000" and "1390000000" do not.
	 */
	public boolean isMobileNO(String mobiles) {
		Pattern p = Pattern
				.compile("^1[3-9]\\d{9}$");
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}

	@Override
	protected String titleId() {

		return "意见反馈";
	}

	@Override
	protected int contentViewId() {

		return R.layout.postdis;
	}

}
