/*
 * Lets the user change a password. Three fields are checked locally in order, and the first check
 * that fails shows its message and stops. When all pass, the old and new passwords plus whatever
 * SingleLoginParams.singleParams adds to the params are sent as a GET query to the change_pwd
 * endpoint. The server's msg from the first result row is then shown. A loading dialog stays up
 * from the send until the handler's finish callback.
 */
package com.bj.vc.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bj.vc.BeanActivity;
import com.bj.vc.CustomToast;
import com.bj.vc.R;
import com.bj.vc.bjUrl.bjUrl;
import com.bj.vc.util.HttpParamsHelper;
import com.bj.vc.util.SingleLoginParams;
import com.draremex.client.AsyncHttpClient;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.GetModel;
import com.melvalix.framework.util.StringUtil;

import java.util.Map;

public class ChangePwdActivity extends BeanActivity {
	EditText old;
	EditText pwd;
	EditText ok_pwd;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		old=(EditText) findViewById(R.id.old);
		pwd=(EditText) findViewById(R.id.pwd);
		ok_pwd=(EditText) findViewById(R.id.ok_pwd);
	Button ok=(Button) findViewById(R.id.ok);
	ok.setOnClickListener(this);
	}

	@Override
	protected String titleId() {
		return null;
	}

	@Override
	protected int contentViewId() {
		return R.layout.changepwd;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ok:
			// Prefixing with "" turns the Editable into a String, so StringUtil.isEmpty sees the
			// typed text.
			if (StringUtil.isEmpty(""+old.getText())) {
				toast("请输入原密码");
			} else if (StringUtil.isEmpty(""+pwd.getText())) {
				toast("请输入新密码");
			}else if (StringUtil.isEmpty(""+ok_pwd.getText())) {
				toast("请再次输入密码");
			}
			else if (!(""+pwd.getText()).equals(""+ok_pwd.getText())) {
				CustomToast.showToast(getApplicationContext(),"两次输入密码不一致!");
			} else {
				getLoadingDialog().show();
				HttpParamsHelper params = new HttpParamsHelper();
				params.put("old_pwd", "" + old.getText());
				params.put("new_pwd", "" + pwd.getText());
				// This runs before params.toString(), so anything singleParams puts into the
				// helper ends up in the query string.
				SingleLoginParams.singleParams(params, this);
				AsyncHttpClient.getAsyncNoCache(bjUrl.change_pwd + params.toString(), new IHandler<GetModel>() {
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
			break;

		default:
			break;
		}
	}
	/**
	 * Expects the response to hold at least one row. The msg is shown whatever the outcome, and a
	 * missing msg shows as "null".
	 */
	private void ok(Map<String, Object>data) {
		toast("" + data.get("msg"));
	}
}
