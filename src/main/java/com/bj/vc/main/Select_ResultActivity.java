/*
 * Runs a keyword search and shows the results in a pull-to-refresh list. The keyword arrives as
 * the "str" intent extra, which fills the search box, seeds the adapter and starts the first
 * request. The right-hand button re-runs the search with whatever is typed in the box. From each
 * response, the first element's "data" map goes to the adapter together with the box text at that
 * moment.
 */
package com.bj.vc.main;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.bj.vc.CustomToast;
import com.bj.vc.R;
import com.bj.vc.adapter.ResultAdapter;
import com.bj.vc.bjUrl.bjUrl;
import com.bj.vc.util.HttpParamsHelper;
import com.draremex.client.AsyncHttpClient;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.GetModel;
import com.draremex.framwork.util.CheckUtil;
import com.draremex.framwork.view.pullrefresh.PullToRefreshListView;
import com.melvalix.framework.util.StringUtil;

import java.util.Map;

public class Select_ResultActivity extends Activity implements View.OnClickListener {
	private Button back;
    private ListView mlist;
    private PullToRefreshListView list;
    private ResultAdapter adapter;
    private EditText edit;
    private Button edit_right;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView adds content, so this call has
		// to come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//无法转屏
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_result);
		// initView assigns mlist, so it must run before the adapter is attached on the next lines.
		initView();
		adapter = new ResultAdapter(Select_ResultActivity.this, getIntent().getStringExtra("str"));
		mlist.setAdapter(adapter);
		edit = (EditText) findViewById(R.id.edit_left);
		edit.setText(getIntent().getStringExtra("str"));
		initdata(getIntent().getStringExtra("str"));
	}

	private void initView() {
		back = (Button) findViewById(R.id.back);
		edit_right = (Button) findViewById(R.id.edit_right);
		back.setOnClickListener(this);
		edit_right.setOnClickListener(this);
		list = (PullToRefreshListView) findViewById(R.id.search_result_list);
		mlist = list.getRefreshableView();
	}
	/**
	 * Every call asks for page 1 of site 1. No refresh listener is registered, so later pages are
	 * never fetched here.
	 */
	private void initdata(String str) {
		HttpParamsHelper params = new HttpParamsHelper();
		params.put("search_words", str);
		params.put("site_id","1");
		params.put("page","1");
		AsyncHttpClient.getAsyncNoCache(bjUrl.search_all+params.toString(), new IHandler<GetModel>() {
			@Override
			public void handler(GetModel result) {
				super.handler(result);
				ok(result.getResult().get(0));
			}
		});
	}
	/**
	 * When CheckUtil rejects the "data" map, the adapter is not touched and the previous results
	 * stay on screen.
	 */
	private void ok(Map<String, Object> map) {
		Map<String,Object> data= (Map<String, Object>) map.get("data");
		if(CheckUtil.isNotNullMap(data)){
			adapter.initData(data,edit.getText().toString());
			System.out.println(map);
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.edit_right:
			// Concatenating with "" turns the Editable into a String. An empty keyword only shows
			// a toast and sends no request.
			if(StringUtil.isEmpty(""+edit.getText())){
				CustomToast.showToast(getApplicationContext(), "请输入关键词");
			}else{
				initdata(""+edit.getText());
			}
			break;
		}
	}
}
