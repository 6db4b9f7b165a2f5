/*
 * Lists user guide entries. On start it shows a loading indicator, requests bjUrl.zn with optionid
 * 224, and passes the returned rows to ZNAdapter. If the request fails, the lay view appears with
 * a tap-to-reload image, and tapping it sends the same request again.
 */
package com.bj.vc.center;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bj.vc.BeanActivity;
import com.bj.vc.R;
import com.bj.vc.adapter.ZNAdapter;
import com.bj.vc.bjUrl.bjUrl;
import com.bj.vc.util.HttpParamsHelper;
import com.draremex.client.AsyncHttpClient;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.GetModel;
import com.draremex.framwork.util.CheckUtil;

import java.util.List;
import java.util.Map;

public class User_znActivity extends BeanActivity{
	ListView list;
	LinearLayout lay;
	ZNAdapter adapter;
	ImageView img;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		list=(ListView) findViewById(R.id.list);
		lay=(LinearLayout) findViewById(R.id.lay);
		img=(ImageView) findViewById(R.id.img);
		adapter=new ZNAdapter(this);
		list.setAdapter(adapter);
		getprovince();
	}
	@Override
	public void onClick(View arg0) {
		
	}
	private void getprovince() {
		// The handler's finish callback hides this indicator again.
		getLoading().loading();
			HttpParamsHelper params = new HttpParamsHelper();
			params.put("optionid", "224");
			// optionid 固定为224
			AsyncHttpClient.getAsyncNoCache(bjUrl.zn + params.toString(),
					new IHandler<GetModel>() {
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
							// Each failure sets a new listener on lay, which replaces the earlier
							// one, so repeated failures never pile up extra reloads.
							lay.setVisibility(View.VISIBLE);
							img.setBackgroundResource(R.drawable.dianji);
							// 点击重新加载
							lay.setOnClickListener(new OnClickListener() {
								@Override
								public void onClick(View arg0) {
									getprovince();
								}
							});
						}
					});
	}
	
	private void getlist(List<Map<String, Object>> data) {
		// When CheckUtil rejects the list, lay and the adapter stay as they are, so a retry view
		// shown earlier remains visible.
		if (CheckUtil.isNotNullList(data)) {
			lay.setVisibility(View.GONE);
			adapter.initData(data);
		}
	}

	@Override
	protected String titleId() {
		return "用户指南";
	}

	@Override
	protected int contentViewId() {
		return R.layout.city;
	}
}
