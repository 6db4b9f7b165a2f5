/*
 * Lets the user pick how to recover a password. Both buttons open FindPwdActivity and differ only
 * in the "type" extra, "call" or "user", that the activity receives.
 */
package com.bj.vc.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.bj.vc.BaseActivity;
import com.bj.vc.R;

/**
 * 找回密码方式
 */
public class PwdTypeActivity extends BaseActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		 Button call=(Button) findViewById(R.id.call);
		 call.setOnClickListener(this);
		 Button user=(Button) findViewById(R.id.user);
		 user.setOnClickListener(this);
	}
	@Override
	protected String titleId() {
		return "找回密码";
	}

	@Override
	protected int contentViewId() {
		return R.layout.pwdtype;
	}

	@Override
	public void onClick(View v) {
		// Both buttons share this activity as their listener, so the view id tells them apart; any
		// other id does nothing.
		switch (v.getId()) {
		case R.id.call:
			//手机找回
			Intent call=new Intent(this, FindPwdActivity.class);
			call.putExtra("type", "call");
			startActivity(call);
			break;
		case R.id.user:
			//账号找回
			Intent user=new Intent(this, FindPwdActivity.class);
			user.putExtra("type", "user");
			startActivity(user);
			break;

		default:
			break;
		}
	}

}
