/*
 * Live search screen: each text change hides the lay layout, shows the list and sends a search
 * request with the current text. Non-empty results fill the CityAdapter. The right button opens
 * Select_ResultActivity with the typed query, and the back button closes the screen. The window
 * feature and orientation are requested before super.onCreate and before the content view is set.
 */
package com.bj.vc.main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bj.vc.CustomToast;
import com.bj.vc.R;
import com.bj.vc.adapter.CityAdapter;
import com.bj.vc.bjUrl.bjUrl;
import com.bj.vc.util.HttpParamsHelper;
import com.draremex.client.AsyncHttpClient;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.GetModel;
import com.draremex.framwork.util.CheckUtil;
import com.melvalix.framework.util.StringUtil;

import java.util.List;
import java.util.Map;

//搜索
public class SelectActivity extends Activity implements View.OnClickListener{
	private ListView list;
	private LinearLayout lay;
	private EditText edit;
	private CityAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before the content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
		
		this.setContentView(R.layout.select);
		initView();
		
		adapter=new CityAdapter(this, 3);
		list.setAdapter(adapter);
		
		edit.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Runs on every edit, including deleting down to empty text, and each edit sends
				// its own request.
				lay.setVisibility(View.GONE);
				list.setVisibility(View.VISIBLE);
				initdata(s.toString());
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}

			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
	
	}
	
	private void initView() {
		lay=(LinearLayout) findViewById(R.id.lay);
		list=(ListView) findViewById(R.id.list);
		Button back=(Button) findViewById(R.id.back);
		Button edit_right=(Button) findViewById(R.id.edit_right);
		edit=(EditText) findViewById(R.id.edit_left);
		back.setOnClickListener(this);
		edit_right.setOnClickListener(this);
	}

	private void initdata(String string) {
		HttpParamsHelper params=new HttpParamsHelper();
		params.put("search_words", string);
		AsyncHttpClient.getAsyncNoCache(bjUrl.search+params.toString(), new IHandler<GetModel>() {

			@Override
			public void handler(GetModel result) {
				super.handler(result);
				ok(result.getResult());
				}
		});
	}

	private void ok(List<Map<String, Object>> list) {
		// A null or empty result leaves the earlier suggestions in place.
		if(CheckUtil.isNotNullList(list)){
			adapter.initData(list);
			System.out.println(list);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.edit_right:
			// Concatenation turns the Editable into a String; empty text shows a toast and does
			// not open the result screen.
			if(StringUtil.isEmpty(edit.getText()+"")){
				CustomToast.showToast(getApplicationContext(), "请输入搜索关键词");
			}else{
				Intent intent=new Intent(SelectActivity.this, Select_ResultActivity.class);
				// The "str" extra carries the query to the result screen.
				intent.putExtra("str", edit.getText()+"");
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}
	
}
