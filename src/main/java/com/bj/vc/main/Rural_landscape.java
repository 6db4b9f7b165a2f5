/*
 * Loads a paged list of records into a pull-to-refresh list and shows an empty-state view when
 * there is nothing to show. initData requests page 1 and pullup requests the next page. The shared
 * page field decides whether the response replaces or extends all_list, and whether the loading
 * indicator and retry view apply. A failed first page turns the empty-state view into a
 * tap-to-retry button. A failed later page rolls the page counter back.
 */
package com.bj.vc.main;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bj.vc.BeanActivity;
import com.bj.vc.R;
import com.bj.vc.adapter.FGAdapter;
import com.bj.vc.bjUrl.bjUrl;
import com.bj.vc.util.HttpParamsHelper;
import com.bj.vc.util.ListViewUtil;
import com.draremex.client.AsyncHttpClient;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.GetModel;
import com.draremex.framwork.util.CheckUtil;
import com.draremex.framwork.view.pullrefresh.PullToRefreshBase;
import com.draremex.framwork.view.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 走进宝健　园区全景　－　列表
 */
public class Rural_landscape extends BeanActivity{
	FGAdapter adapter;
	PullToRefreshListView list;
	//无数据显示
	LinearLayout ll_order_list_nooder;
	View nooder;
	ImageView img;
	
	/**
	 * 1-based page counter read by the response callbacks; a failed later page decrements it
	 * again.
	 */
	int page=1;
	/**
	 * Rows gathered across every loaded page; onResume uses it to decide whether the list is
	 * shown.
	 */
	List<Map<String, Object>> all_list=new ArrayList<Map<String,Object>>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Button right=(Button) findViewById(R.id.header_right_but);
		right.setBackgroundResource(R.drawable.run_more);
		right.setOnClickListener(this);
		
		img= (ImageView) findViewById(R.id.iv_order_noorder);
		
		adapter=new FGAdapter(this);
		list=(PullToRefreshListView) findViewById(R.id.search_result_list);
		ll_order_list_nooder=(LinearLayout) findViewById(R.id.ll_order_list_nooder);
		// nooder must be set before any request callback runs, because the callbacks change its
		// visibility.
		setNooder(ll_order_list_nooder);
		ListView search_result_list = this.list.getRefreshableView();
		ListViewUtil.initListView(search_result_list);
		search_result_list.setAdapter(adapter);
		
		list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A pull-up loads the next page. When neither end is ready, the indicator is
				// simply closed. A pull-down starts no request in this listener.
				if (list.isReadyForPullUp()) {
					pullup();
				}else if(!list.isReadyForPullDown()){
					list.onRefreshComplete();
				}
			}
		});
		initData();

	}

	private void initData() {
		// Resetting to 1 makes the response replace all_list instead of appending to it.
		page = 1;
		HttpParamsHelper params=new HttpParamsHelper();
		params.put("optionid", getIntent().getStringExtra("auto"));
		params.put("page", page);
		params.put("row", 3);
		params.put("per", 1);
		String url=bjUrl.Rural_list+params.toString();
		getAsyncData(url);
	}

	private void pullup() {
		// Advanced before the request; fail undoes this so the same page is asked for again.
		page++;
		HttpParamsHelper params=new HttpParamsHelper();
		params.put("optionid", getIntent().getStringExtra("auto"));
		params.put("page", page);
		params.put("row", 3);
		params.put("per", 1);
		String url=bjUrl.Rural_list+params.toString();
		getAsyncData(url);
	}
	
	private void getAsyncData(final String url) {
		// The full loading indicator is used only for the first page; finish dismisses it.
		if (page == 1) {
			getLoading().loading();
		}
		System.out.println("=========搜索结果========"+url);
		AsyncHttpClient.getAsync(url, null,true, new IHandler<GetModel>() {
			
			@Override
			public void handler(GetModel result) {
				super.handler(result);
				List<Map<String, Object>> data = result.getResult();
				// The list stays visible for any later page even when it is empty; in that case
				// add_adapter shows a toast instead.
				if ((CheckUtil.isNotNull(data) && data.size() != 0)
						|| page != 1) {
					list.setVisibility(View.VISIBLE);
					nooder.setVisibility(View.GONE);
				} else {
					noDataDisPlay();
				}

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
				getLoading().dimiss();
			}

			@Override
			public void fail() {
				super.fail();
				// With page 1 the captured URL is retried on tap. Otherwise, for example, a failed
				// page 3 sets page back to 2, so the next pull asks for page 3 again.
				if (page == 1) {
					// 首页请求失败时，点击重新加载
					nooder.setClickable(true);
					list.setVisibility(View.GONE);
					nooder.setVisibility(View.VISIBLE);
					img.setBackgroundResource(R.drawable.dianji);
					nooder.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							getAsyncData(url);
						}
					});
				} else {
					page--;
				}
				list.onRefreshComplete();
			}
		});
	}
	

	private void load_adapter(List<Map<String, Object>> data) {
		if (CheckUtil.isNotNullList(data)) {
			// all_list now refers to the response list itself, and later pages are added into it.
			all_list=data;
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
			// An empty later page means there are no more rows.
			toast("抱歉，没有找到相关信息！");
		}
	}
	
	//呈现无数据效果——集合
	private void noDataDisPlay(){
		nooder.setVisibility(View.VISIBLE);
		// Not clickable, so a retry listener left from an earlier failure does not fire while the
		// no-data image is shown.
		nooder.setClickable(false);//无数据事件
		img.setBackgroundResource(R.drawable.no_list);
		list.setVisibility(View.GONE);
	}
	public void setNooder(View nooder) {
		this.nooder = nooder;
	}
	@Override
	protected void onResume() {
		super.onResume();
		// When rows exist, returning to the screen shows the list again.
		if (!all_list.isEmpty()) {
			nooder.setVisibility(View.GONE);
			list.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_right_but:
			showPopu();
			break;
		default:
			break;
		}
	}

	@Override
	protected int contentViewId() {
		return R.layout.fg;
	}

	@Override
	protected String titleId() {
		return "园区全景";
	}

}
