/*
 * Signs a member in with a card number and password, and links to registration and password
 * recovery. On creation it decrypts credentials saved in the "mmq" preferences into the two fields
 * and logs in at once; the OK button takes the same path. login validates the fields and sends
 * them with the device alias as a GET query. ok reads the first result map: on status "1" it
 * derives a request signature, saves the session in the "mmq" and "login" stores, sets
 * BJMain.isLogin and opens the user center; on any other status it clears the password and the
 * stores.
 */
package com.bj.vc.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.bj.vc.BeanActivity;
import com.bj.vc.CustomToast;
import com.bj.vc.R;
import com.bj.vc.bjUrl.bjUrl;
import com.bj.vc.center.UserCenterActivity2;
import com.bj.vc.main.BJMain;
import com.bj.vc.util.HttpParamsHelper;
import com.draremex.client.AsyncHttpClient;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.GetModel;
import com.draremex.framwork.util.AESUtil;
import com.draremex.framwork.util.MD5;
import com.melvalix.framework.util.StringUtil;

import java.util.Map;

public class LoginActivity extends BeanActivity {
    Button ok, right, find;
    EditText card, pwd;
    /**
     * Kept as fields so the failure branch of ok can clear the "mmq" store; they stay null until
     * the success branch has run on this instance.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        ok.setOnClickListener(this);
        right.setVisibility(View.VISIBLE);
        right.setText("注册");
        right.setOnClickListener(this);
        find.setOnClickListener(this);

        // Both values are AES cipher text; a missing key reads as an empty string, and when both
        // are empty the form stays blank and no automatic login runs.
        SharedPreferences share = getSharedPreferences("mmq", MODE_PRIVATE);
        String userName = share.getString("username", "");
        String userPassword = share.getString("password", "");
        if (!StringUtil.isEmpty(userName) || !StringUtil.isEmpty(userPassword)) {
            String secretKey = MD5.md5("mmq");
            // The AES key is the MD5 digest of the store name with its last 16 characters dropped;
            // a 32-character hex digest leaves its first 16. Values under these keys must be
            // encrypted with this same key to decrypt here.
            String aesKey = secretKey.substring(0, secretKey.length() - 16);
            String userPasswordContent = AESUtil.Decrypt(userPassword, aesKey);
            String userNameContent = AESUtil.Decrypt(userName, aesKey);
            card.setText(userNameContent);
            pwd.setText(userPasswordContent);
            // Runs the same validation and request as a tap on OK, so a stored pair logs the user
            // straight in.
            login();
        }
    }

    private void initView() {
        ok = (Button) findViewById(R.id.ok);
        right = (Button) findViewById(R.id.header_right_but);
        find = (Button) findViewById(R.id.forget);

        card = (EditText) findViewById(R.id.card);
        pwd = (EditText) findViewById(R.id.pwd);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_right_but:
                Intent intent = new Intent(this, RegisterActivity.class);
                // Started for a result so onActivityResult can close this screen once registration
                // reports success.
                startActivityForResult(intent, 0);
                break;
            case R.id.ok:
                login();
                break;
            case R.id.forget:
                Intent intent1 = new Intent(this, PwdTypeActivity.class);
                startActivity(intent1);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 40 is the code Next_RegActivity sets after a successful registration; any other code,
        // including a cancelled return, leaves the login screen open.
        if (resultCode == 40) {
            finish();
        }

    }


    private void login() {
        if (StringUtil.isEmpty(card.getText().toString())) {
            CustomToast.showToast(getApplicationContext(), "卡号不能为空");
        } else if (StringUtil.isEmpty(pwd.getText().toString())) {
            CustomToast.showToast(getApplicationContext(), "密码不能为空");
        } else {

            // The current-user object is filled first and the request parameters are read back
            // from it, so it holds the submitted values even if the request fails.
            getCurrentUser().setName("" + card.getText());
            getCurrentUser().setPwd("" + pwd.getText());

            HttpParamsHelper params = new HttpParamsHelper();
            params.put("ID", getCurrentUser().getName());
            params.put("PWD", getCurrentUser().getPwd());
            params.put("alias", getCurrentUser().getIMEI(this));
            // Parameters are appended to the login URL as a query string, so the card number and
            // password travel in the GET URL.
            String url = bjUrl.login + params.toString();
            Log.d("lg", bjUrl.login);
            getLoadingDialog().show();
            AsyncHttpClient.getAsyncNoCache(url, new IHandler<GetModel>() {
                @Override
                public void handler(GetModel result) {
                    super.handler(result);
                    getLoadingDialog().dismiss();
                    ok(result.getResult().get(0));
                }

                @Override
                public void fail() {
                    super.fail();
                    getLoadingDialog().dismiss();
                    Toast.makeText(LoginActivity.this, "请检查网络设置", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void finish() {
                    super.finish();
                    getLoadingDialog().dismiss();
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private void ok(Map<String, Object> data) {
        // Concatenation with "" turns a missing msg into the text "null", which is still shown; a
        // missing status likewise becomes "null" and takes the failure branch.
        String msg = "" + data.get("msg");
        CustomToast.showToast(getApplicationContext(), msg);
        String status = "" + data.get("status");
        SharedPreferences shared = getSharedPreferences("login", MODE_PRIVATE);
        SharedPreferences.Editor mEditor = shared.edit();
        if ("1".equals(status)) {

            Map<String, Object> userData = (Map<String, Object>) data.get("data");
            String userId = "" + userData.get("s_id");
            String token = "" + userData.get("token_verify");
            //得到请求单签名当前时间戳
            long temptime = System.currentTimeMillis();
            //时间戳与用户tken进行MD5加密
            String requestId = String.valueOf(temptime);
            // The signature is MD5 of the millisecond timestamp text followed by the token: a
            // timestamp of 1234 and token "abc" hash "1234abc".
            String md5 = MD5.md5(requestId + token);
            sharedPreferences = getSharedPreferences("mmq", MODE_PRIVATE);
            editor = sharedPreferences.edit();  //获取编辑器
            editor.putString("userId", userId);
            editor.putString("md5", md5);
            editor.putString("requestId", requestId);
            editor.putBoolean("isLogin", true);
            editor.commit();    //提交修改

            BJMain.isLogin = true;
            // The "login" store keeps the raw token and user id, while "mmq" keeps the derived
            // signature.
            mEditor.putString("token_verify", userData.get("token_verify").toString());
            mEditor.putString("token_id", userData.get("s_id").toString());
            mEditor.commit();

            Intent intent = new Intent(this, UserCenterActivity2.class);
            intent.putExtra("userId", userId);
            intent.putExtra("md5", md5);
            intent.putExtra("requestId", requestId);
            startActivity(intent);
            finish();
        } else {

            // Only the password is cleared, so the card number stays for a retry.
            pwd.setText("");
            mEditor.clear().commit();
            // editor is null unless the success branch ran earlier, in which case only the "login"
            // store is cleared here.
            if (editor != null) {
                editor.clear().commit();
            }
            BJMain.isLogin = false;
        }

    }

    @Override
    protected String titleId() {
        return "用户登录";
    }

    @Override
    protected int contentViewId() {
        return R.layout.login;
    }

}
