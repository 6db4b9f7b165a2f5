/*
 * First step of password recovery, with two modes chosen by the intent's type extra. In "call"
 * mode the user enters a card number, a phone number and a verification code. The btn button
 * requests a code and starts a 60-second countdown, and ok checks the code with msg_ok. On success
 * it opens EditPwdActivity with the phone and card number. In any other mode a support number is
 * fetched into callNum, and the tel view and btn_copy_phone use it to call or dial. The countdown
 * state (num, message, handler) is shared between countDown, handleMessage and onDestroy.
 */
package com.bj.vc.login;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class FindPwdActivity extends BeanActivity {
	private TextView title, tel,txt;
	private EditText card_num,edit, call;
	private Button ok,btn,btn_copy_phone;
	private LinearLayout call_lay, user_lay;
	private String callNum;
	/**
	 * Seconds left on the countdown. handleMessage resets it to 60 after each run.
	 */
	private int num = 60;
	private Message message;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		// Expects a type extra to be present, since equals is called on it directly. Any value
		// other than "call" selects the support-number mode.
		if (getIntent().getStringExtra("type").equals("call")) {
			call_lay.setVisibility(View.VISIBLE);
			user_lay.setVisibility(View.GONE);
			txt.setText("手机号只作为找回密码的方式,安全保密,更不会对他人显示");
			title.setText("手机找回密码");
		} else {
			txt.setText("拨打下方客服电话,也能找回密码");
			call_lay.setVisibility(View.GONE);
			user_lay.setVisibility(View.VISIBLE);
			title.setText("客服找回密码");
			AsyncHttpClient.getAsyncNoCache(bjUrl.tel, new IHandler<GetModel>() {
				@Override
				public void handler(GetModel result) {
					super.handler(result);
					// callNum stays null until this reply arrives, and the tel and btn_copy_phone
					// clicks do nothing until then.
					callNum = "" + result.getResult().get(0).get("tel");
					tel.setText(callNum);
				}
			});
		}
	}

	private void initView() {
		ok = (Button) findViewById(R.id.ok);
		ok.setOnClickListener(this);
		call_lay = (LinearLayout) findViewById(R.id.call_lay);
		user_lay = (LinearLayout) findViewById(R.id.user_lay);
		txt = (TextView) findViewById(R.id.txt);
		title = (TextView) findViewById(R.id.header_title);
		tel = (TextView) findViewById(R.id.tel);
		tel.setOnClickListener(this);
		edit = (EditText) findViewById(R.id.edit);
		call = (EditText) findViewById(R.id.call);
		card_num = (EditText) findViewById(R.id.card_num);
		btn = (Button) findViewById(R.id.btn);
		btn_copy_phone = (Button) findViewById(R.id.btn_copy_phone);
		btn_copy_phone.setOnClickListener(this);
		btn.setOnClickListener(this);
	}

	@Override
	protected String titleId() {
		return null;
	}

	@Override
	protected int contentViewId() {
		return R.layout.findfwd;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok:
			// The card number is required here but not sent. Only the phone and code go to msg_ok.
			// The card number is passed on to EditPwdActivity in ok.
			if (StringUtil.isEmpty(card_num.getText().toString())) {
				CustomToast.showToast(getApplicationContext(), "会员卡号不能为空");
			} else if (StringUtil.isEmpty(""+call.getText())) {
				CustomToast.showToast(getApplicationContext(), "手机号不能为空");
			} else if (StringUtil.isEmpty(""+edit.getText())) {
				CustomToast.showToast(getApplicationContext(), "验证码不能为空");
			} else {
				HttpParamsHelper params = new HttpParamsHelper();
				params.put(EditPwdActivity.TEL, "" + call.getText());
				params.put("vcode", "" + edit.getText());
				AsyncHttpClient.getAsyncNoCache(
						bjUrl.msg_ok + params.toString(),
						new IHandler<GetModel>() {
							@Override
							public void handler(GetModel result) {
								super.handler(result);
								ok(result.getResult().get(0));
							}
						});
			}
			break;
		// ACTION_CALL places the call directly, while btn_copy_phone below uses ACTION_DIAL, which
		// only opens the dialer with the number filled in.
		case R.id.tel:
			if(!TextUtils.isEmpty(callNum)){
				Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + callNum));
				startActivity(intent);
			}
			break;
		case R.id.btn_copy_phone:
			if(!TextUtils.isEmpty(callNum)){
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + callNum));
				startActivity(intent);
			}
			break;
		case R.id.btn:// 获取验证码
			if (StringUtil.isEmpty(card_num.getText().toString())) {
				CustomToast.showToast(getApplicationContext(), "会员卡号不能为空");
			}else if (StringUtil.isEmpty(""+call.getText())) {
				CustomToast.showToast(getApplicationContext(), "手机号不能为空");
			}else if (!(StringUtil.isMobileNumber(""+call.getText()))) {
				CustomToast.showToast(getApplicationContext(), "请输入正确手机号");
			}else {
				getLoadingDialog().show();
				HttpParamsHelper params=new HttpParamsHelper();
				params.put("tel", ""+call.getText());
				params.put("findpwd", "1");
				params.put("ID", ""+card_num.getText());
				AsyncHttpClient.getAsyncNoCache(bjUrl.edit_code + params.toString(), new IHandler<GetModel>() {
					@Override
					public void handler(GetModel result) {
						super.handler(result);
						Map<String, Object> map = result.getResult().get(0);
						// Requires the first row to carry a status key, since toString is called
						// on it. Only "1" starts the countdown, and msg is shown in both branches.
						if (map.get("status").toString().equals("1")) {
							countDown();
							CustomToast.showToast(getApplicationContext(),""+map.get("msg"));
						} else {
							CustomToast.showToast(getApplicationContext(),""+map.get("msg"));
						}
					}

					@Override
					public void finish() {
						super.finish();
						// The dismiss is guarded with a null check here and in fail, so the dialog
						// is closed on either path.
						if(getLoadingDialog()!=null){
							getLoadingDialog().dismiss();
						}
					}

					@Override
					public void fail() {
						super.fail();
						if(getLoadingDialog()!=null){
							getLoadingDialog().dismiss();
						}
					}

				});
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Countdown loop on the main thread. Each what=1 message shows num, decrements it, and reposts
	 * itself one second later while num is still 0 or more. Starting from 60, the tick that shows
	 * 1 leaves num at 0 and reposts. The next tick writes 0 but drops num to -1, so it immediately
	 * restores the label, resets num to 60 and re-enables btn. That gives 61 ticks, about 61
	 * seconds after the first post.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				btn.setText("倒计时" + num + "秒");
				num--;
				if (num >= 0) {
					message = handler.obtainMessage(1);
					handler.sendMessageDelayed(message, 1000);
					btn.setClickable(false);
				} else {
					btn.setText("获取验证码");
					num = 60;
					btn.setClickable(true);
				}
				break;
			}
		};
	};

	/**
	 * Only the first tick is scheduled here. Disabling btn at once stops a second tap from
	 * starting a parallel loop during the first second.
	 */
	private void countDown() {
		message = handler.obtainMessage(1);
		handler.sendMessageDelayed(message, 1000);
		btn.setClickable(false);
	}

	/**
	 * Goes on only on an exact status of "1". The typed phone and card number are passed as extras
	 * so EditPwdActivity can read them.
	 */
	private void ok(Map<String, Object>data){
		String status=""+data.get("status");
		toast(""+data.get("msg"));
		if(status.equals("1")){
			Intent intent=new Intent(this,EditPwdActivity.class);
			intent.putExtra(EditPwdActivity.TEL, ""+call.getText());
			intent.putExtra(EditPwdActivity.CARD_NUM, ""+card_num.getText());
			startActivity(intent);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeMessages(1);
	}
}
