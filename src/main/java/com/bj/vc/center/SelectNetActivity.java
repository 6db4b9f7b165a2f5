/*
 * Searches outlets by keyword and region and shows the results in a paged pull-to-refresh list.
 * The region code is "all" until onNewIntent delivers a city name and code, which also starts a
 * fresh first-page search; the keyword is read from the text field each time a request is built.
 * onCreate loads page 1 at once, the search button reloads page 1 when a keyword is present, and a
 * pull at the list bottom fetches the next page. Rows come from the "website" array of the first
 * result map, replacing the list on page 1 and appended afterwards, with the page counter rolled
 * back if a later page fails.
 */
package com.bj.vc.center;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bj.vc.BeanActivity;
import com.bj.vc.CustomToast;
import com.bj.vc.R;
import com.bj.vc.adapter.NetAdapter;
import com.bj.vc.bjUrl.bjUrl;
import com.bj.vc.login.ProvinceActivity;
import com.bj.vc.util.HttpParamsHelper;
import com.draremex.client.AsyncHttpClient;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.GetModel;
import com.draremex.framwork.util.CheckUtil;
import com.draremex.framwork.view.pullrefresh.PullToRefreshBase;
import com.draremex.framwork.view.pullrefresh.PullToRefreshListView;
import com.melvalix.framework.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectNetActivity extends BeanActivity {
	PullToRefreshListView list;
	LinearLayout lay;
	int page = 1;
	NetAdapter adapter;
	ImageView img;
	EditText adr;
	Button right;
	TextView city;
	/**
	 * Region code from the city picker; it stays null until onNewIntent, and then requests use
	 * "all".
	 */
	String city_code;
	/**
	 * Name of the chosen city, shown in the city label.
	 */
	String name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		list = (PullToRefreshListView) findViewById(R.id.list);
		lay = (LinearLayout) findViewById(R.id.lay);
		img = (ImageView) findViewById(R.id.img);
		adapter = new NetAdapter(SelectNetActivity.this);

		adr = (EditText) findViewById(R.id.adr);
		right = (Button) findViewById(R.id.right);
		// The search button and the city label both go to this activity's onClick.
		right.setOnClickListener(this);
		city = (TextView) findViewById(R.id.city);
		city.setOnClickListener(this);

		ListView mlist = list.getRefreshableView();
		mlist.setAdapter(adapter);

		// 添加滑动到底自动加载监听
		list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Only a pull at the bottom loads the next page; another gesture that is not a
				// pull-down just ends the refresh state.
				if (list.isReadyForPullUp()) {
					pullup();
				} else if (!list.isReadyForPullDown()) {
					list.onRefreshComplete();
				}
			}
		});
		// The first search runs with whatever the keyword field holds and region "all".
		initData();
	}

	private void initData() {
		page = 1;
		HttpParamsHelper params = new HttpParamsHelper();
		// An empty city code searches every region.
		if(StringUtil.isEmpty(city_code)){
			params.put("auto_code", "all");
		}
		else{
			params.put("auto_code", city_code);
		}
		// Concatenating with "" turns the field's text into a String.
		params.put("keywords", adr.getText()+"");
		params.put("page", page);
		getAsyncData(bjUrl.net_slt + params.toString());
	}

	/**
	 * Repeats initData's parameters with the next page number; since the keyword is read again
	 * from the field, editing it between pulls changes the query partway through the list.
	 */
	private void pullup() {
		page++;
		HttpParamsHelper params = new HttpParamsHelper();
		if(StringUtil.isEmpty(city_code)){
			params.put("auto_code", "all");
		}
		else{
			params.put("auto_code", city_code);
		}
		params.put("page", page);
		params.put("keywords", adr.getText()+"");
		getAsyncData(bjUrl.net_slt + params.toString());

	}

	private void getAsyncData(final String url) {
		// Only a first-page load shows the loading indicator.
		if (page == 1) {
			getLoading().loading();
		}
		System.out.println("=========搜索结果========" + url);
		AsyncHttpClient.getAsync(url, null, true, new IHandler<GetModel>() {

			@SuppressWarnings("unchecked")
			@Override
			public void handler(GetModel result) {
				super.handler(result);
				// The outlets are taken from the "website" key of the first map in the result.
				List<Map<String, Object>> data = (List<Map<String, Object>>) result
						.getResult().get(0).get("website");

				// && binds tighter than ||, so page 2 with an empty array keeps the list visible,
				// while page 1 with a null or empty array shows the no-data view.
				if (CheckUtil.isNotNull(data) && data.size() != 0 || page != 1) {
					list.setVisibility(View.VISIBLE);
					lay.setVisibility(View.GONE);
				} else {
					noDataDisPlay();
				}
				// Page 1 replaces the rows; later pages append and show a toast when nothing comes
				// back.
				if (page == 1) {
					load_adapter(data);
				} else {
					add_adapter(data);
				}
				list.onRefreshComplete();
			}

			@Override
			public void finish() {
				super.finish();
				// The loading indicator is hidden here rather than in handler or fail.
				getLoading().dimiss();
			}

			@Override
			public void fail() {
				super.fail();
				// A first-page failure shows a tap-to-retry view that resends this exact url,
				// keyword and region included.
				if (page == 1) {
					lay.setClickable(true);
					list.setVisibility(View.GONE);
					lay.setVisibility(View.VISIBLE);
					img.setBackgroundResource(R.drawable.dianji);
					lay.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							getAsyncData(url);
						}
					});
				} else {
					// Undoes pullup's increment so the next pull requests the same page.
					page--;
					CustomToast.showToast(getApplicationContext(), "获取数据失败");
				}
				list.onRefreshComplete();
			}
		});
	}

	/**
	 * Rows given to the adapter; load_adapter makes this the response's own list, and add_adapter
	 * appends later pages into that same object.
	 */
	List<Map<String, Object>> all_list = new ArrayList<Map<String, Object>>();

	private void load_adapter(List<Map<String, Object>> data) {
		// An empty new search leaves the old rows in the adapter, but the no-data view hides the
		// list.
		if (CheckUtil.isNotNullList(data)) {
			all_list = data;
			adapter.initData(all_list);
			adapter.notifyDataSetChanged();
		}
	}

	private void add_adapter(List<Map<String, Object>> data) {
		if (CheckUtil.isNotNullList(data)) {
			all_list.addAll(data);
			adapter.initData(all_list);
			adapter.notifyDataSetChanged();
		} else {
			CustomToast.showToast(getApplicationContext(), "抱歉，没有找到相关信息！");
		}
	}

	private void noDataDisPlay() {
		lay.setVisibility(View.VISIBLE);
		// Clearing clickable stops a retry listener left by an earlier failure from firing on the
		// empty view.
		lay.setClickable(false);
		img.setBackgroundResource(R.drawable.no_list);
		list.setVisibility(View.GONE);
		return;
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.right:
			// A search with an empty keyword is refused; a valid one restarts from page 1.
			if(StringUtil.isEmpty(adr.getText()+"")){
				CustomToast.showToast(getApplicationContext(), "请输入关键词");
			}
			else{
			initData();
			}
			break;
		case R.id.city:
			Intent intent = new Intent(getApplicationContext(), ProvinceActivity.class);
			// Opens ProvinceActivity with "dt" set to "4"; this activity reads the chosen city in
			// onNewIntent.
			intent.putExtra("dt", "4");
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	protected String titleId() {
		return "网点查询";
	}

	@Override
	protected int contentViewId() {
		return R.layout.selectnet;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent must come first so getIntent returns the new city extras rather than the
		// launching ones.
		setIntent(intent);
		name=getIntent().getStringExtra("city");
		city_code=getIntent().getStringExtra("city_code");
		city.setText(name);
		// A city change reruns the search from page 1 with the current keyword.
		initData();
	}
}
