/*
 * Second step of phone password recovery. The user enters a new password twice, and editPwd checks
 * it locally before sending it to the findPwd endpoint with a value from the launching intent. On
 * a status of 1, ok hides edit_lay and shows login_lay, whose button opens LoginActivity. Other
 * statuses only show the server's msg and leave the form in place. TEL and CARD_NUM are the extra
 * keys FindPwdActivity uses when it starts this screen.
 */
package com.bj.vc.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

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

public class EditPwdActivity extends BeanActivity{
	
	EditText pwd,ok_pwd;
	LinearLayout edit_lay,login_lay;
	/**
	 * Used both as an intent extra key and as a query parameter name.
	 */
	public  static final String TEL="tel";
	public static final String CARD_NUM = "card_num";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Button ok=(Button) findViewById(R.id.ok);
		Button login=(Button) findViewById(R.id.login);
		edit_lay=(LinearLayout) findViewById(R.id.edit_lay);
		login_lay=(LinearLayout) findViewById(R.id.login_lay);
		pwd=(EditText) findViewById(R.id.pwd);
		ok_pwd=(EditText) findViewById(R.id.ok_pwd);
		ok.setOnClickListener(this);
		login.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok:
			editPwd();
			break;
		case R.id.login:
			Intent intent=new Intent(this,LoginActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	/**
	 * The checks run in order and the first failure stops. The length bound is inclusive: "1234"
	 * and "123456" pass, while "123" and "1234567" are rejected. The length check runs before the
	 * confirm field is checked at all.
	 */
	private void editPwd(){
		if (StringUtil.isEmpty(""+pwd.getText())) {
			CustomToast.showToast(getApplicationContext(), "请输入密码");
		}else if(pwd.getText().toString().length()<4||pwd.getText().toString().length()>6){
			CustomToast.showToast(getApplicationContext(), "请输入4~6位密码");
		}else if (StringUtil.isEmpty(""+ok_pwd.getText())) {
			CustomToast.showToast(getApplicationContext(), "请再次输入密码");
		}else if(!(""+pwd.getText()).equals(""+ok_pwd.getText())){
			CustomToast.showToast(getApplicationContext(), "两次输入密码不一致!");
		}else{
			getLoadingDialog().show();
			HttpParamsHelper params=new HttpParamsHelper();
			// The value read here is the one stored under CARD_NUM, and it is sent under the tel
			// parameter name.
			params.put(TEL, getIntent().getStringExtra(CARD_NUM));
			params.put("vcode", ""+ok_pwd.getText());
			AsyncHttpClient.getAsyncNoCache(bjUrl.findPwd+params.toString(), new IHandler<GetModel>(){
				@Override
				public void handler(GetModel result) {
					super.handler(result);
					ok(result.getResult().get(0));
				}
				@Override
				public void finish() {
					super.finish();
					getLoadingDialog().dismiss();
				}
			});
		}
	}
	/**
	 * The status is compared as text after "" concatenation, so a missing status becomes "null"
	 * and is treated as not successful.
	 */
	private void ok(Map<String, Object>data){
//		status ：1成功 其他值不成功
//		msg 提示消息
		String status=""+data.get("status");
		toast(""+data.get("msg"));
		// Only an exact "1" swaps the layouts. The msg toast above is shown either way.
		if(status.equals("1")){
			edit_lay.setVisibility(View.GONE);
			login_lay.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	protected String titleId() {
		return "手机找回密码";
	}

	@Override
	protected int contentViewId() {
		return R.layout.editpwd;
	}

}
