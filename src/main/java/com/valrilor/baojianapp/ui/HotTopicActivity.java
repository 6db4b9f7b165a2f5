/*
 * Shows a paged list of hot topics fetched from the server, and loads the next page when the user
 * pulls up at the end of the list. page and all_list carry the paging state: page 1 replaces the
 * list contents, and later pages are appended. A placeholder view (nooder) takes the list's place
 * when the first page is empty or fails, and in the failure case tapping it retries. The order in
 * onCreate matters: nooder is set before the first load, and initAdapter fills mTopicListView
 * before itemJump uses it. Tapping a row opens TopicContentActivity with the row's id. The title
 * bar and popup menu are set up as in the other screens.
 */
package com.valrilor.baojianapp.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bj.vc.CustomToast;
import com.bj.vc.R;
import com.bj.vc.adapter.PopuAdapter;
import com.bj.vc.bjUrl.bjUrl;
import com.bj.vc.main.BJMain;
import com.bj.vc.util.HttpParamsHelper;
import com.valrilor.baojianapp.adapter.HotTopicAdapter;
import com.draremex.framwork.app.AppManager;
import com.draremex.client.AsyncHttpClient;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.GetModel;
import com.draremex.framwork.util.CheckUtil;
import com.draremex.framwork.view.pullrefresh.PullToRefreshBase.OnRefreshListener;
import com.draremex.framwork.view.pullrefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 热门话题列表
 */
public class HotTopicActivity extends MyBaseActivity {
	
	private LinearLayout llTitleBack;
	private LinearLayout llTitleRight;
	private TextView tvTitle;
	
	private ListView mTopicListView;
	private PullToRefreshListView mPullToRefreshListView;
	private HotTopicAdapter adapter;
	
	/* 弹出popu */
	private PopupWindow popupWindow;
	private PopuAdapter mAdapter;
	
	/* 列表当前页数 */
	private int page = 1;
	/**
	 * Holds every row shown so far. It is replaced by the first page and extended by each later
	 * page.
	 */
	private List<Map<String, Object>> all_list = new ArrayList<Map<String, Object>>();// 定义一个list
	
	/**
	 * Placeholder layout found in initView and handed to nooder through setNooder.
	 */
	LinearLayout ll_order_list_nooderLayout;
	private View nooder;
	private ImageView img;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hot_topic);
		initView();
		tvTitle.setText("热门话题");
		
		//加载右上角popu弹出菜单
		LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);        
		View contentview =inflater.inflate(R.layout.popumain, null);
		TextView msg = (TextView) contentview.findViewById(R.id.msg);
		TextView main = (TextView) contentview.findViewById(R.id.main);		
		msg.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		
		main.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HotTopicActivity.this, BJMain.class);
				startActivity(intent);
				popupWindow.dismiss();
			}
		});
		
		popupWindow=new PopupWindow(contentview, getResources().getDimensionPixelSize(R.dimen.popmenu_width), LayoutParams.WRAP_CONTENT);  
		popupWindow.setBackgroundDrawable(new BitmapDrawable());  
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		
		llTitleBack.setOnClickListener(mClickListener);
		llTitleRight.setOnClickListener(mClickListener);
		
		// Has to come before firstLoad, because the response callbacks and onResume use nooder.
		setNooder(ll_order_list_nooderLayout);

		//第一次刷新 
		if(page==1){
			firstLoad();
		}
		
		// Only a pull-up at the list's end requests another page. A refresh that is neither a
		// pull-up nor a pull-down is ended at once so that the indicator stops.
		mPullToRefreshListView.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				if (mPullToRefreshListView.isReadyForPullUp()) {
					pullup();
				} else if (!mPullToRefreshListView.isReadyForPullDown()) {
					mPullToRefreshListView.onRefreshComplete();
				}
			}
		});
		
		// The adapter already exists here because getAsyncData creates it before sending the
		// request. itemJump must follow initAdapter, since it uses mTopicListView.
		initAdapter();
		itemJump();
}
	
	
	/**
	 * 点击事件
	 */
	private OnClickListener mClickListener = new OnClickListener() {		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ll_title_back:// 返回按钮
				AppManager.getAppManager().finishActivity();
				break;
			case R.id.ll_title_right:// 弹出列表按钮                    
				showPopu();
				break;
			default:
				break;
			}
		}
	};
	
	
	/**
	 * 第一次加载数据
	 */
	private void firstLoad() {
		// Resetting page lets a retry from the error placeholder start over at the first page.
		page = 1;
		HttpParamsHelper params = new HttpParamsHelper();
		params.put("page", page);
		// Every request sends the same row and per values; only page changes between requests.
		params.put("row","5");
		params.put("per","1");
		// The helper's query string is appended to the topic list base URL.
		String url = bjUrl.TOPIC_LIST + params.toString();
		getAsyncData(url);
	}

	/**
	 * 上拉刷新
	 */
	private void pullup() {
		// Incremented before the request. fail() decrements it again, so the same page is asked
		// for on the next pull. For example, page 3 fails, page goes back to 2, and the next pull
		// asks for 3 again.
		page++;
		HttpParamsHelper params = new HttpParamsHelper();
		params.put("page", page);
		params.put("row","5");
		params.put("per","1");
		String url = bjUrl.TOPIC_LIST + params.toString();
		getAsyncData(url);
	}
	
	
	/* 加载列表数据 */
	private void getAsyncData(String url) {
		// 页数为第一页时弹出进度条
		if (page == 1)
			getLoading().loading();
		
		// Created once and reused by every later request, including retries.
		if (adapter == null)
			adapter = new HotTopicAdapter(this);
		AsyncHttpClient.getAsync(url, null,true, new IHandler<GetModel>() {
			@Override
			public void handler(GetModel result) {
				super.handler(result);
				// The rows are read from the "datalist" entry of the first result map.
				List<Map<String, Object>> data = (List<Map<String, Object>>) result.getResult().get(0).get("datalist");
					// 如果加载不到数据，且当前页数=1，则显示无数据界面
					if ((CheckUtil.isNotNull(data) && data.size() != 0) || page != 1) {
						// The list stays visible for any page after the first, even an empty one,
						// so rows already loaded remain on screen.
						mPullToRefreshListView.setVisibility(View.VISIBLE);
						nooder.setVisibility(View.GONE);
					} else {
						noDataDisPlay();
					}
					// 添加到adapter
					if (page == 1) {
						// The first page replaces the adapter's data, and later pages are appended
						// to it.
						load_adapter(data);
					} else {
						add_adapter(data);
					}
					// Stops the pull indicator once the response has been applied.
					mPullToRefreshListView.onRefreshComplete();
			}
			@Override
			public void finish() {
				super.finish();
				// The loading overlay is only started for page 1, but it is dismissed at the end
				// of every request.
				getLoading().dimiss();
			}
			@Override
			public void fail() {
				super.fail();
				// 页数为第一页时显示空白界面
				if (page == 1) {
					// When the first page fails, the placeholder becomes tappable and shows a
					// retry image. Tapping it requests page 1 again and sets the same adapter on
					// the list once more.
					nooder.setClickable(true);
					mPullToRefreshListView.setVisibility(View.GONE);
					nooder.setVisibility(View.VISIBLE);
					img.setBackgroundResource(R.drawable.dianji);

					nooder.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View arg0) {
							firstLoad();
							initAdapter();
						}
					});

				} else {
					// Rolls back the page advanced in pullup, as in the example there.
					page--;
					CustomToast.showToast(HotTopicActivity.this, "未找到相关商品!");
				}
				mPullToRefreshListView.onRefreshComplete();
			}
		});
	}
	
	/* 初始化adapter */
	private void initAdapter() {
		// getRefreshableView returns the ListView inside the pull-to-refresh widget.
		mTopicListView = mPullToRefreshListView.getRefreshableView();
		mTopicListView.setAdapter(adapter);
	}

	/*	列表初次加载数据 */
	private void load_adapter(List<Map<String, Object>> data) {
		// A null or empty first page leaves all_list and the adapter unchanged. Otherwise all_list
		// becomes the response list itself, and later pages are appended to it.
		if (CheckUtil.isNotNullList(data)) {
			all_list = data;
			adapter.initData(all_list);
			adapter.notifyDataSetChanged();
		}
	}

	/* 列表新增加载数据 */
	private void add_adapter(List<Map<String, Object>> data) {
		if (CheckUtil.isNotNullList(data)) {
			// The combined list is passed to initData again so that the adapter sees every row.
			all_list.addAll(data);
			adapter.initData(all_list);
			adapter.notifyDataSetChanged();
		} else {
			// On an empty later page, page stays advanced; only fail() rolls it back.
			CustomToast.showToast(HotTopicActivity.this, "抱歉，没有找到相关信息！");
		}
	}
	
	/* 无数据显示 */
	private void noDataDisPlay() {
		nooder.setVisibility(View.VISIBLE);
		// Unlike the error state, the no-data placeholder is not clickable, so tapping it does not
		// retry.
		nooder.setClickable(false);
		img.setBackgroundResource(R.drawable.no_list);
		mPullToRefreshListView.setVisibility(View.GONE);
	}
	
	public void setNooder(View v) {
		nooder = v;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, including right after onCreate, so the list is shown until a
		// response switches to the placeholder.
		nooder.setVisibility(View.GONE);
		mPullToRefreshListView.setVisibility(View.VISIBLE);

	}
	
	@SuppressLint("NewApi")  
	private void showPopu() {
		popupWindow.showAsDropDown(findViewById(R.id.ll_title_right), 10, -12);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
	}
	
	//listview 点击事件，实现页面跳转
	private void itemJump() {
		mTopicListView.setOnItemClickListener(new OnItemClickListener() {  
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
            	// The id is read from the tv_id text of the tapped row, so every row layout needs
            	// that view. It is passed on under the "itemId" extra.
            	TextView itemIdTextView = (TextView) view.findViewById(R.id.tv_id);
				String itemId = itemIdTextView.getText().toString();
				Intent intent = new Intent(HotTopicActivity.this, TopicContentActivity.class);  
				intent.putExtra("itemId", itemId);
				startActivity(intent);  
            }  
        });  
	}
	
	private void initView() {
		tvTitle = (TextView) this.findViewById(R.id.tv_title);
		llTitleBack = (LinearLayout) this.findViewById(R.id.ll_title_back);
		llTitleRight = (LinearLayout) this.findViewById(R.id.ll_title_right);
		mPullToRefreshListView = (PullToRefreshListView) this.findViewById(R.id.list);
		ll_order_list_nooderLayout = (LinearLayout) this.findViewById(R.id.ll_order_list_nooder);// 无数据时显示的布局
		img = (ImageView) this.findViewById(R.id.iv_order_noorder);// 无数据提示图片
	}
}
