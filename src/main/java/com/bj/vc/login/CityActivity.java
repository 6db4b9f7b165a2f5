/*
 * Shows a list of cities for the code passed in the intent's code extra. onCreate picks the
 * CityAdapter constant by whether a str extra is present, then getprovince queries the city
 * endpoint and hands the returned rows to getlist. A loading indicator is shown while a request
 * runs and is dismissed in finish. On failure, the lay layer becomes a tap target that repeats the
 * same request. A later non-empty result hides it again.
 */
package com.bj.vc.login;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bj.vc.BeanActivity;
import com.bj.vc.R;
import com.bj.vc.adapter.CityAdapter;
import com.bj.vc.bjUrl.bjUrl;
import com.bj.vc.util.HttpParamsHelper;
import com.draremex.client.AsyncHttpClient;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.GetModel;
import com.draremex.framwork.util.CheckUtil;

import java.util.List;
import java.util.Map;

/**
 * 城市选择
 */
public class CityActivity extends BeanActivity {
	
	ListView list;
	LinearLayout lay;
	ImageView img;
	CityAdapter adapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		list=(ListView) findViewById(R.id.list);
		lay=(LinearLayout) findViewById(R.id.lay);
		img=(ImageView) findViewById(R.id.img);
		// Only the presence of the str extra matters, not its value: with it the adapter gets 4,
		// without it 2.
		if(getIntent().hasExtra("str")){
			adapter=new CityAdapter(this,4);
		}else{
			adapter=new CityAdapter(this,2);
		}
		list.setAdapter(adapter);
		getprovince();
	}
	
	/**
	 * Each retry tap calls this again and rebuilds the params from the same code extra, so every
	 * retry sends an identical query.
	 */
	private void getprovince(){
		getLoading().loading();
		HttpParamsHelper params=new HttpParamsHelper();
		params.put("auto_code", getIntent().getStringExtra("code"));
		AsyncHttpClient.getAsyncNoCache(bjUrl.city+params.toString(), new IHandler<GetModel>(){
			@Override
			public void handler(GetModel result) {
				super.handler(result);
				getlist(result.getResult());
			}
			@Override
			public void finish() {
				super.finish();
				getLoading().dimiss();
			}
			@Override
			public void fail() {
				super.fail();
				lay.setVisibility(View.VISIBLE);
				img.setBackgroundResource(R.drawable.dianji);
				// Each failure replaces the previous click listener, so the layer never carries
				// more than one retry action.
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
	 * Only a list that CheckUtil.isNotNullList accepts hides the retry layer and fills the
	 * adapter. Otherwise nothing on screen changes.
	 */
	private void getlist(List<Map<String ,Object>>data){
		if(CheckUtil.isNotNullList(data)){
			lay.setVisibility(View.GONE);
			adapter.initData(data);
		}
	}
	
	@Override
	protected String titleId() {
		return "城市选择";
	}

	@Override
	protected int contentViewId() {
		return R.layout.city;
	}

	@Override
	public void onClick(View v) {

	}

}
