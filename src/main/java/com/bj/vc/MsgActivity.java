/*
 * Screen that finishes in both branches of onCreate: it goes full screen, sets the static flag
 * Msg.ilp_msg, and sends a broadcast first only when Msg.is_map is true. Layout and title come
 * from the BaseActivity hooks.
 */
package com.bj.vc;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.bj.vc.bjUrl.Msg;
import com.bj.vc.util.HttpParamsHelper;
import com.bj.vc.util.HttpUrlsHelper;
import com.draremex.client.AsyncHttpClient;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.GetModel;
import com.draremex.framwork.util.AESUtil;
import com.draremex.framwork.util.MD5;
import com.melvalix.framework.app.ApplicationInfor;
import com.melvalix.framework.util.StringUtil;

public class MsgActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window flags are set before super.onCreate, which calls setContentView.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        Msg.ilp_msg = true;
        ApplicationInfor ai = (ApplicationInfor) getApplication();
        // When is_map is false, the activity closes without notifying anyone. Otherwise receivers
        // registered for example.broadcast.action are told before it closes.
        if (Msg.is_map == false) {
            finish();
        } else {
            Intent intent = new Intent("example.broadcast.action");
            sendBroadcast(intent);
            finish();
        }
    }

    private void autoLogin() {
        final SharedPreferences sharedPreferences = getSharedPreferences("", 0);
        String username = sharedPreferences.getString("username", "");
        String password = sharedPreferences.getString("password", "");
        if (!StringUtil.isEmpty(username) && !StringUtil.isEmpty(password)) {
            String key = MD5.md5("");
            key = key.substring(0, key.length() - 16);// 十六位密钥
            password = AESUtil.Decrypt(password, key);
            username = AESUtil.Decrypt(username, key);
            getCurrentUser().setName(username);
            getCurrentUser().setPwd(password);
            HttpParamsHelper hph = new HttpParamsHelper();
            hph.put("", getCurrentUser().getName());
            hph.put("", getCurrentUser().getMd5_pwd());
            hph.put("devices_type", "android");
            hph.put("devices_token", HttpUrlsHelper.UUID);
            AsyncHttpClient.getAsyncNoCache(null,
                    new IHandler<GetModel>() {

                        @Override
                        public void handler(GetModel result) {
                            super.handler(result);
                            getCurrentUser().loginIn();
                        }

                    });
        }
    }

    @Override
    protected String titleId() {
        // An empty title leaves the header text blank.
        return "";
    }

    @Override
    protected int contentViewId() {
        // This layout must hold the header views BaseActivity looks up.
        return R.layout.bean;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sets the flag again each time the activity starts.
        Msg.ilp_msg = true;
    }
}
