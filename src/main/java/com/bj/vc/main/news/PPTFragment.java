/*
 * Lazily loads a paged list for option id 190 into a pull-to-refresh list, five rows per page.
 * isInit is set when the view is created and cleared by the first successful response. Between
 * those points a visibility change triggers the first-page load, and onCreateView loads at once if
 * the fragment is already visible. Pulling up appends the next page. A failed first page offers a
 * tap-to-retry area, and a failed later page restores the previous page number.
 */
package com.bj.vc.main.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.bj.vc.CustomToast;
import com.bj.vc.R;
import com.bj.vc.adapter.ExerciseAdapter;
import com.bj.vc.bjUrl.bjUrl;
import com.bj.vc.util.HttpParamsHelper;
import com.draremex.client.AsyncHttpClient;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.GetModel;
import com.draremex.framwork.util.CheckUtil;
import com.draremex.framwork.view.framgent.BeanFragment;
import com.draremex.framwork.view.pullrefresh.PullToRefreshBase;
import com.draremex.framwork.view.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PPTFragment extends BeanFragment {
	ExerciseAdapter adapter;
	PullToRefreshListView list;
	LinearLayout lay;
	ImageView img;
	/**
	 * Page of the latest request. A value of 1 means the response replaces the rows; higher values
	 * mean it is appended.
	 */
	int page = 1;
	List<Map<String, Object>> all_list = new ArrayList<Map<String, Object>>();
	/**
	 * Guards showData. It is false before onCreateView, so visibility changes cannot load before
	 * the views exist, and false again after the first response arrives.
	 */
	private boolean isInit;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.news_fragment, container, false);
		isInit = true;
		initView(view);
		list = (PullToRefreshListView) view.findViewById(R.id.list);
		lay = (LinearLayout) view.findViewById(R.id.lay);
		img = (ImageView) view.findViewById(R.id.img);
		// The 1 is the list type the adapter is built for.
		adapter = new ExerciseAdapter(getActivity(), 1);
		ListView mlist = list.getRefreshableView();
		mlist.setAdapter(adapter);
		
		list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Only pull-up loads anything. A refresh in neither pull state is ended
				// immediately so its indicator stops.
				if (list.isReadyForPullUp()) {
					pullup();
				} else if (list.isReadyForPullDown()) {

				} else {
					list.onRefreshComplete();
				}
			}
		});
		// Needed when the fragment becomes visible before its view exists, since
		// setUserVisibleHint then ran while isInit was false.
		if (getUserVisibleHint()) {
			initData();
		}
		return view;
	}


	private void initData() {
		page = 1;
		HttpParamsHelper params = new HttpParamsHelper();
		params.put("optionid", "190");
		params.put("page", page);
		params.put("row", 5);
		params.put("per", 1);
		getAsyncData(bjUrl.zx_list + params.toString());
	}

	private void pullup() {
		// Raised before the request. On failure fail() lowers it again, so a failed page 4 leaves
		// page at 3 and the next pull-up retries 4.
		page += 1;
		HttpParamsHelper params = new HttpParamsHelper();
		params.put("optionid", "190");
		params.put("page", page);
		params.put("row", 5);
		params.put("per", 1);
		getAsyncData(bjUrl.zx_list + params.toString());
	}

	private void getAsyncData(final String url) {
		if (page == 1) {
			loading();
		}
		System.out.println("=========搜索结果========"+url);
		AsyncHttpClient.getAsync(url, null, true, new IHandler<GetModel>() {
			@Override
			public void handler(GetModel result) {
				super.handler(result);
				List<Map<String, Object>> data = result.getResult();
				isInit = false;
				// A non-first page keeps the list shown even with zero rows. Only an empty first
				// page brings up the no-data placeholder.
				if ((CheckUtil.isNotNull(data) && data.size() != 0) || page != 1) {
					list.setVisibility(View.VISIBLE);
					lay.setVisibility(View.GONE);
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
				dimiss();
			}
			@Override
			public void fail() {
				super.fail();
				if (page == 1) {
					lay.setClickable(true);
					list.setVisibility(View.GONE);
					lay.setVisibility(View.VISIBLE);
					img.setBackgroundResource(R.drawable.dianji);
					lay.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// Reuses the captured URL with page=1, so the retry repeats the
							// first-page request unchanged.
							getAsyncData(url);
						}
					});
				} else {
					page -= 1;
				}
				list.onRefreshComplete();
			}
		});
	}

	private void load_adapter(List<Map<String, Object>> data) {
		if (CheckUtil.isNotNullList(data)) {
			// The server's list becomes all_list, and later pages are appended into it. If page 1
			// comes back empty, the previous rows stay.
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
			CustomToast.showToast(getActivity(), "抱歉，没有找到相关信息！");
		}
	}

	private void noDataDisPlay() {
		lay.setVisibility(View.VISIBLE);
		lay.setClickable(false);
		img.setBackgroundResource(R.drawable.no_list);
		list.setVisibility(View.GONE);
	}
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Only a change to visible is acted on. Hiding the fragment leaves its data and any
		// running request alone.
		if (isVisibleToUser) {
			showData();
		}
	}
	private void showData() {
		if (isInit) {
			initData();
		}
	}
}
