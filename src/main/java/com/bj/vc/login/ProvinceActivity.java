/*
 * Shows a province list loaded over HTTP. onCreate binds the list, lay and img views, attaches a
 * CityAdapter and calls getprovince. getprovince shows a loading indicator and chooses one of two
 * endpoints depending on whether the launching intent carries the "dt" extra. A successful result
 * goes to getlist, which fills the adapter. On failure, lay is shown and made clickable so the
 * request can be repeated.
 */
package com.bj.vc.login;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bj.vc.BeanActivity;
import com.bj.vc.R;
import com.bj.vc.adapter.CityAdapter;
import com.bj.vc.bjUrl.bjUrl;
import com.draremex.client.AsyncHttpClient;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.GetModel;
import com.draremex.framwork.util.CheckUtil;

import java.util.List;
import java.util.Map;

/**
 * 省份选择
 */
public class ProvinceActivity extends BeanActivity {
	CityAdapter adapter;
	ListView list;
	LinearLayout lay;
	ImageView img;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		list = (ListView) findViewById(R.id.list);
		lay = (LinearLayout) findViewById(R.id.lay);
		img = (ImageView) findViewById(R.id.img);
		adapter = new CityAdapter(this,1);
		// The "dt" extra is read twice: here it sets the adapter's string to "4", and in
		// getprovince it selects province_net instead of province.
		if(getIntent().hasExtra("dt")){
			adapter.setStr("4");
		}
		list.setAdapter(adapter);
		// The request starts after setAdapter, so getlist's initData call works on an adapter
		// already attached to the list.
		getprovince();
	}
	@Override
	protected String titleId() {
		return "省份选择";
	}

	@Override
	protected int contentViewId() {
		return R.layout.city;
	}

	@Override
	public void onClick(View arg0) {

	}

	/**
	 * 获取省份列表
	 * 
	 */
	private void getprovince() {
		getLoading().loading();
		String province;
		if(getIntent().hasExtra("dt")){
			province=bjUrl.province_net;
		}else{
			province=bjUrl.province;
		}
		AsyncHttpClient.getAsyncNoCache(province, new IHandler<GetModel>() {
			@Override
			public void handler(GetModel result) {
				super.handler(result);
				List<Map<String, Object>> data = result.getResult();
				Log.i("sss", ">>>>>>>>>>" + data.toString());
				getlist(data);
			}

			@Override
			public void finish() {
				super.finish();
				getLoading().dimiss();
			}

			@Override
			public void fail() {
				super.fail();
				// Each failure replaces lay's click listener, so one tap starts exactly one new
				// request.
				lay.setVisibility(View.VISIBLE);
				img.setBackgroundResource(R.drawable.dianji);
				lay.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						getprovince();
					}
				});
			}
		});
	}

	/**
	 * 省份
	 * 
	 * @param data
	 */
	private void getlist(List<Map<String, Object>> data) {
		// A null or empty list leaves lay untouched, so a failure panel shown earlier stays
		// visible.
		if (CheckUtil.isNotNullList(data)) {
			lay.setVisibility(View.GONE);
			adapter.initData(data);
		} 
	}

}
