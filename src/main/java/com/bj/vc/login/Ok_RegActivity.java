/*
 * Shows a finished registration, with the new card number, name and identity card plus the
 * inviting member's details, from extras set by Next_RegActivity. The OK button signs the new
 * member in from the serialized login data without a request, storing the same session values as
 * LoginActivity, and opens the user center; the header's left button returns to the main screen
 * instead.
 */
package com.bj.vc.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bj.vc.BeanActivity;
import com.bj.vc.R;
import com.bj.vc.center.UserCenterActivity2;
import com.bj.vc.main.BJMain;
import com.draremex.framwork.util.MD5;

import java.util.Map;

public class Ok_RegActivity extends BeanActivity {
	public static final String BJ_ID_NUM = "bj_id_num";//卡号
	public static final String NAME = "name"; //姓名
	public static final String ID_CARD = "id_card";//身份证号
	public static final String SERVER_CARD_NUM = "server_card_num";//服务人卡号
	public static final String SERVER_NAME = "server_name";//服务人姓名
	public static final String SERVER_MOBILE = "server_mobile";//服务人电话
	/**
	 * Carries the server's data map, which must hold s_id and token_verify for the automatic
	 * sign-in.
	 */
	public static final String LOGIN_DATA = "login_data";
	private TextView card;
    private TextView name_you,person_card;
    private TextView card_id;
    private TextView name;
    private TextView mobile;
	/**
	 * 数据的存储
	 * */
	private SharedPreferences sharedPreferences;
	private SharedPreferences.Editor editor;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initData();
	
	}



	
	private void initData() {
		// Each line puts a fixed label before an extra; a missing extra shows as "null".
		card.setText("星辰会员卡号："+getIntent().getStringExtra(BJ_ID_NUM));
		name_you.setText("姓名："+getIntent().getStringExtra(NAME));
		person_card.setText("身份证号："+getIntent().getStringExtra(ID_CARD));
		card_id.setText("服务人卡号："+getIntent().getStringExtra(SERVER_CARD_NUM));
		name.setText("服务人姓名："+getIntent().getStringExtra(SERVER_NAME));
		mobile.setText("服务人电话："+getIntent().getStringExtra(SERVER_MOBILE));
	}


	

	private void initView() {
		Button ok=(Button)findViewById(R.id.ok);
		ok.setOnClickListener(this);
		Button left=(Button)findViewById(R.id.header_left_but);
		left.setOnClickListener(this);
		card = (TextView) findViewById(R.id.card);
        name = (TextView) findViewById(R.id.name);
        card_id = (TextView) findViewById(R.id.card_id);
        mobile = (TextView) findViewById(R.id.mobile);
        name_you = (TextView) findViewById(R.id.name_you);
        person_card = (TextView) findViewById(R.id.person_card);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.ok:
			//此处需要自动进行登录
			
			Map<String, Object> data = (Map<String, Object>) getIntent().getSerializableExtra(LOGIN_DATA);
			String userId =""+data.get("s_id");
			String token =""+ data.get("token_verify");
			//得到请求单签名当前时间戳
			long temptime = System.currentTimeMillis();
			//时间戳与用户tken进行MD5加密
			 String requestId = String.valueOf(temptime);
			 // Signature built as in LoginActivity: MD5 of the millisecond timestamp text followed
			 // by the token.
			 String md5 = MD5.md5(requestId + token);
			 sharedPreferences=getSharedPreferences("mmq", MODE_PRIVATE);
			 editor = sharedPreferences.edit();  //获取编辑器
			 editor.putString("userId", userId);
			 editor.putString("md5", md5);
			 editor.putString("requestId", requestId);
			 editor.putBoolean("isLogin", true);
			 editor.commit();    //提交修改
			 // Sets the app-wide login flag as well as both preference stores, matching what a
			 // password login leaves behind.
			 BJMain.isLogin=true;
			 SharedPreferences shared=getSharedPreferences("login", MODE_PRIVATE);
			 SharedPreferences.Editor mEditor=shared.edit();
			mEditor.putString("token_verify", data.get("token_verify").toString());
			mEditor.putString("token_id", data.get("s_id").toString());
			mEditor.commit();
			 
			Intent intent1 = new Intent(Ok_RegActivity.this,UserCenterActivity2.class);
			intent1.putExtra("userId", userId);
			intent1.putExtra("md5", md5);
			intent1.putExtra("requestId", requestId);
			startActivity(intent1);
			// Finishing here and in the left-button case keeps this screen off the back stack.
			finish();
						
			break;
		case R.id.header_left_but:
			Intent intent2 = new Intent(this, BJMain.class);
			startActivity(intent2);
			finish();
			break;

		default:
			break;
		}
	}





	@Override
	protected String titleId() {
		return "注册成功";
	}

	@Override
	protected int contentViewId() {
		return R.layout.ok_reg;
	}

}
