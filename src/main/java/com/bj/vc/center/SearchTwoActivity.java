/*
 * Shows a paged search result list whose request URL, search word and result kind all come from
 * the launching intent. onCreate picks the adapter mode from the "data" extra ("1" gives mode 1,
 * anything else mode 2), wires the pull-to-refresh list and loads page 1. initData and pullup
 * build the query and hand it to getAsyncData, whose handler reads either the "product" or the
 * "zixun" array from the first result map. The shared page counter decides whether rows are
 * replaced or appended, whether the loading and empty or retry views apply, and it is rolled back
 * when a later page fails.
 */
package com.bj.vc.center;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bj.vc.BeanActivity;
import com.bj.vc.CustomToast;
import com.bj.vc.R;
import com.bj.vc.adapter.SearchAdapter;
import com.bj.vc.util.HttpParamsHelper;
import com.draremex.client.AsyncHttpClient;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.GetModel;
import com.draremex.framwork.util.CheckUtil;
import com.draremex.framwork.view.pullrefresh.PullToRefreshBase;
import com.draremex.framwork.view.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SearchTwoActivity extends BeanActivity {
	PullToRefreshListView list;
	LinearLayout lay;
	/**
	 * Page number sent with each request: reset to 1 by initData, raised by pullup, and lowered
	 * again when a later page fails.
	 */
	int page = 1;
	SearchAdapter adapter;
	ImageView img;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		list = (PullToRefreshListView) findViewById(R.id.search_result_list);
		lay = (LinearLayout) findViewById(R.id.lay);
		img = (ImageView) findViewById(R.id.img);
		// getStringExtra yields null when "data" is absent, and equals would then throw, so the
		// launcher must always supply this extra.
		if (getIntent().getStringExtra("data").equals("1")) {
			adapter = new SearchAdapter(SearchTwoActivity.this,1);

		} else {
			adapter = new SearchAdapter(SearchTwoActivity.this,2);

		}

		ListView mlist = list.getRefreshableView();
		mlist.setAdapter(adapter);

		// 添加滑动到底自动加载监听
		list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Only a pull at the bottom loads more rows; a gesture that is neither a pull-up
				// nor a pull-down just ends the refresh state.
				if (list.isReadyForPullUp()) {
					pullup();
				} else if (!list.isReadyForPullDown()) {
					list.onRefreshComplete();
				}
			}
		});
		initData();
	}

	private void initData() {
		// Resetting to page 1 makes the response replace the rows instead of appending to them.
		page = 1;
		HttpParamsHelper params = new HttpParamsHelper();
		params.put("search_words", getIntent().getStringExtra("word"));
		params.put("site_id", "1");
		params.put("page", page);
		// The helper's string form is appended straight onto the "url" extra.
		getAsyncData(getIntent().getStringExtra("url") + params.toString());
	}

	private void pullup() {
		// Incremented before the request; fail decrements it, so a failed page 3 leaves page at 2
		// and the next pull asks for page 3 again.
		page++;
		HttpParamsHelper params = new HttpParamsHelper();
		params.put("search_words", getIntent().getStringExtra("word"));
		params.put("site_id", "1");
		params.put("page", page);
		getAsyncData(getIntent().getStringExtra("url") + params.toString());

	}

	private void getAsyncData(final String url) {
		// Only a first-page load shows the loading indicator.
		if (page == 1) {
			getLoading().loading();
		}
		System.out.println("=========搜索结果========" + url);
		AsyncHttpClient.getAsync(url, null, true, new IHandler<GetModel>() {

			@Override
			public void handler(GetModel result) {
				super.handler(result);
				List<Map<String, Object>> data;
				if (getIntent().getStringExtra("data").equals("1")) {
					data = (List<Map<String, Object>>) result.getResult().get(0)
							.get("product");
				} else {
					data = (List<Map<String, Object>>) result.getResult().get(0)
							.get("zixun");
				}
				// && binds tighter than ||, so any page after the first keeps the list visible
				// even if it is empty; page 2 with an empty array shows the list, while page 1
				// with a null or empty array shows the no-data view.
				if (CheckUtil.isNotNull(data) && data.size() != 0 || page != 1) {
					list.setVisibility(View.VISIBLE);
					lay.setVisibility(View.GONE);
				} else {
					noDataDisPlay();
				}
				// Page 1 replaces the adapter rows; later pages are appended, and add_adapter
				// shows a toast when a page brings nothing.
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
				// A first-page failure turns the placeholder into a tap-to-retry view that
				// reissues the same url; page stays 1, so the retry is still treated as a first
				// load.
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
	 * Rows given to the adapter; load_adapter makes this the list parsed from the response, and
	 * add_adapter appends later pages into that same list object.
	 */
	List<Map<String, Object>> all_list = new ArrayList<Map<String, Object>>();

	private void load_adapter(List<Map<String, Object>> data) {
		// A null or empty first page leaves the earlier rows in place, while the no-data view
		// hides the list.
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
	public void onClick(View v) {
	}

	@Override
	protected String titleId() {
		// The title follows the same "data" extra that chose the adapter mode and the response
		// key.
		return getIntent().getStringExtra("data").equals("1") ? "产品" : "资讯中心";
	}

	@Override
	protected int contentViewId() {
		return R.layout.exercise;
	}

}
