/*
 * Collects registration details and passes them to a second registration step. getcode checks the
 * phone number and requests a code from reg_code; when the reply's status ends with "1", a
 * 60-second countdown runs on the code button through handler messages. reg validates every field
 * and the agreement checkbox, and only then does next send the phone number and code to reg_next.
 * A status of "1" makes code open Next_RegActivity with the entered values. If that activity
 * returns result code 40, the code is passed back and this activity closes.
 */
package com.bj.vc.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bj.vc.BaseActivity;
import com.bj.vc.CustomToast;
import com.bj.vc.R;
import com.bj.vc.bjUrl.bjUrl;
import com.bj.vc.main.TsDetailActivity;
import com.bj.vc.util.HttpParamsHelper;
import com.bj.vc.view.CustomProgressDialog;
import com.draremex.client.AsyncHttpClient;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.GetModel;
import com.melvalix.framework.util.StringUtil;

import java.util.Map;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity {
	private Button ok;
	/** 加载动画 */
	private CustomProgressDialog LoadingDialog;
	private Button btn;
	private EditText call;
	private EditText code;
	private EditText pwd;
	private EditText ok_pwd;
	private EditText mail;
	private CheckBox box;
	/**
	 * Seconds left in the countdown; handler decrements it on each tick and resets it to 60 once
	 * it drops below zero.
	 */
	private int num = 60; // 记录发送验证码的时间 秒

	/**
	 * Null until onCreate creates the dialog, so getcode relies on onCreate having run.
	 */
	@Override
	public CustomProgressDialog getLoadingDialog() {
		return LoadingDialog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ok = (Button) findViewById(R.id.ok);
		ok.setOnClickListener(this);
		LoadingDialog = new CustomProgressDialog(this,
				R.style.CustomProgressDialog);
		LoadingDialog.setCanceledOnTouchOutside(false);
		box = (CheckBox) findViewById(R.id.box);
		call = (EditText) findViewById(R.id.call);
		code = (EditText) findViewById(R.id.code);
		pwd = (EditText) findViewById(R.id.pwd);
		ok_pwd = (EditText) findViewById(R.id.ok_pwd);
		mail = (EditText) findViewById(R.id.mail);
		btn = (Button) findViewById(R.id.btn);
		TextView pact=(TextView) findViewById(R.id.pact);
		pact.setOnClickListener(this);
		btn.setOnClickListener(this);
	}

	@Override
	protected String titleId() {
		return "注册";
	}

	@Override
	protected int contentViewId() {
		return R.layout.reg;
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.ok:
			reg();
			break;
		case R.id.btn:
			// Only emptiness is checked here; getcode repeats that check and adds the
			// mobile-number format check before any request is sent.
			if (StringUtil.isEmpty("" + call.getText())) {
				CustomToast.showToast(getApplicationContext(), "请输入手机号");
			} else {
				getcode();
			}
			break;
		case R.id.pact:
			// 启用获取服务条款页面
			Intent code = new Intent(getApplicationContext(),
					TsDetailActivity.class);
			code.putExtra("title", "宝健协议");
			code.putExtra("auto", "2146");
			startActivity(code);
			break;
		default:
			break;
		}
	}

	/**
	 * 获取验证码
	 */
	private void getcode() {
		if (StringUtil.isEmpty("" + call.getText())) {
			CustomToast.showToast(getApplicationContext(), "请输入手机号");
		} else if (!StringUtil.isMobileNumber("" + call.getText())) {
			CustomToast.showToast(getApplicationContext(), "请输入正确手机号");
		} else {
			getLoadingDialog().show();
			HttpParamsHelper params = new HttpParamsHelper();
			params.put("tel", "" + call.getText());
			AsyncHttpClient.getAsyncNoCache(bjUrl.reg_code + params.toString(),
					new IHandler<GetModel>() {
						@Override
						public void handler(GetModel result) {
							super.handler(result);
							// Only the first map of the result is read; it carries the status and
							// msg values that ok uses.
							ok(result.getResult().get(0));

						}

						@Override
						public void finish() {
							super.finish();
							getLoadingDialog().dismiss();
						}

						@Override
						public void fail() {
							super.fail();
							getLoadingDialog().dismiss();
						}
					});
		}
	}

	private void ok(Map<String, Object> map) {
		// endsWith is used instead of equals, so "1" and any value ending in 1, such as "11",
		// count as success; the server's msg is shown in both branches.
		if (map.get("status").toString().endsWith("1")) {
			// 成功判断
			countDown();
			CustomToast.showToast(getApplicationContext(), ""
					+ map.get("msg"));
		} else {
			// 失败判断
			CustomToast.showToast(getApplicationContext(), ""
					+ map.get("msg"));
		}
	}
	// 验证码按钮倒计时
	private void countDown() {
		// The first tick arrives one second later; until then the label is unchanged but the
		// button stops taking clicks, so no second code request can start during the countdown.
		Message message = handler.obtainMessage(1);
		handler.sendMessageDelayed(message, 1000);
		btn.setClickable(false);
	}

	/**
	 * 判断跳转
	 */
	private void reg() {
		if (StringUtil.isEmpty("" + call.getText())) {
			CustomToast.showToast(getApplicationContext(), "请输入手机号");
		} else if (!StringUtil.isMobileNumber("" + call.getText())) {
			CustomToast.showToast(getApplicationContext(), "请输入正确手机号");
		} else if (StringUtil.isEmpty("" + code.getText())) {
			CustomToast.showToast(getApplicationContext(), "请输入验证码");
		} else if (StringUtil.isEmpty("" + pwd.getText())) {
			CustomToast.showToast(getApplicationContext(), "请输入密码");
		} else if (pwd.getText().toString().length() < 4
				|| pwd.getText().toString().length() > 8) {
			CustomToast.showToast(getApplicationContext(), "请输入4~8位密码");
		} else if (StringUtil.isEmpty("" + ok_pwd.getText())) {
			CustomToast.showToast(getApplicationContext(), "请再次输入密码");
		} else if (!("" + pwd.getText()).equals("" + ok_pwd.getText())) {
			CustomToast.showToast(getApplicationContext(), "两次输入密码不一致!");
		} else {
			// The checkbox stands for agreement to the terms; unless it is checked, next is never
			// called.
			boolean isSaveUserInfo = box.isChecked();
			if(!isSaveUserInfo)
			{
				CustomToast.showToast(getApplicationContext(), "请勾选宝健协议");
			}else
			{
				next();
			}
		}
	}

	/**
	 * 下一步
	 */
	private void next() {
		HttpParamsHelper httpParamsHelper = new HttpParamsHelper();
		httpParamsHelper.put("tel", "" + call.getText());
		httpParamsHelper.put("vcode", "" + code.getText());
		AsyncHttpClient.getAsyncNoCache(bjUrl.reg_next + httpParamsHelper.toString(), new IHandler<GetModel>() {
			@Override
			public void handler(GetModel result) {
				super.handler(result);
				Map<String, Object> map = result.getResult().get(0);
				// Concatenating with "" turns a missing status into the text "null", which fails
				// the equals check instead of throwing.
				String status = map.get("status") + "";
				if (status.equals("1")) {
					// 判断成功
					code();
				} else {
					// 失败提示
					String msg = map.get("msg") + "";
					CustomToast.showToast(RegisterActivity.this, msg);
				}
			}
		});
	}

	private void code() {
		Intent intent = new Intent(getApplicationContext(),
				Next_RegActivity.class);
		String tel = call.getText() + "";
		// The password passed on comes from the confirmation field, which reg has already checked
		// is equal to pwd.
		intent.putExtra("tel", call.getText() + "");
		intent.putExtra("code", code.getText() + "");
		intent.putExtra("pwd", ok_pwd.getText() + "");
		intent.putExtra("mail", mail.getText() + "");
		// onActivityResult ignores the request code 0 and acts only on the result code.
		startActivityForResult(intent, 0);
	}

	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// Trace: the first tick shows 60 and sets num to 59; ticks continue while num is
				// at least 0, so the last label is "倒计时0秒". num then becomes -1, the label is
				// restored, num returns to 60 and the button is clickable again.
				btn.setText("倒计时" + num + "秒");
				num = num - 1;
				if (num >= 0) {
					Message message = handler.obtainMessage(1);
					handler.sendMessageDelayed(message, 1000);
					btn.setClickable(false);
				} else {
					btn.setText("获取验证码");
					num = 60;
					btn.setClickable(true);
				}
				break;

			default:
				break;
			}
		}
	};
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwarding 40 through setResult lets the activity that started this one react to the
		// same result.
		if(resultCode==40){
			setResult(40);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing pending tick messages stops the countdown from updating the button after the
		// activity is destroyed.
		handler.removeMessages(1);
	}
}
