/*
 * Lists the comments of one topic in a pull-to-refresh list and offers a title-bar popup menu plus
 * a bottom bar that opens the comment editor. onCreate binds the views, builds the popup, reads
 * the "itemId" extra and, when a "text" extra is present, sends that text to the submit URL before
 * requesting the list. initComment builds the query from itemId and page, loadData fetches it
 * without cache, and its handler updates the count label and installs a fresh adapter.
 */
package com.valrilor.baojianapp.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bj.vc.R;
import com.bj.vc.adapter.PopuAdapter;
import com.bj.vc.bjUrl.bjUrl;
import com.bj.vc.main.BJMain;
import com.bj.vc.util.HttpParamsHelper;
import com.valrilor.baojianapp.adapter.CommentAdapter;
import com.draremex.framwork.app.AppManager;
import com.draremex.client.AsyncHttpClient;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.GetModel;
import com.draremex.framwork.view.pullrefresh.PullToRefreshBase;
import com.draremex.framwork.view.pullrefresh.PullToRefreshListView;

import java.util.List;
import java.util.Map;

public class CommentActivity extends MyBaseActivity {

	private TextView tvTitle;
	private LinearLayout llTitleBack;
	private LinearLayout llTitleRight,llBottomEditComment;
	private PopupWindow popupWindow;
	private PopuAdapter mAdapter;
	PullToRefreshListView pListView;
	private ListView mListView;
	/**
	 * Sent as the "page" query value with both the submit and the list request; starts at 1.
	 */
	int page = 1;
	private String itemId;//某种产品的ID
	TextView commentNum;//评论数
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_comment);
		// Runs first because the lines below use tvTitle and the title and bottom bars.
		initVIew();
		tvTitle.setText("热门话题");
		LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = mLayoutInflater.inflate(R.layout.popumain, null);
		TextView msg = (TextView) view.findViewById(R.id.msg);
		TextView main = (TextView) view.findViewById(R.id.main);
		msg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		main.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(CommentActivity.this, BJMain.class);
				startActivity(intent);
				popupWindow.dismiss();
			}
		});
		// Width comes from a dimension resource and height wraps the content; with a background
		// drawable, outside-touchable and focusable set, a tap outside the popup dismisses it.
		popupWindow = new PopupWindow(view, getResources()
				.getDimensionPixelSize(R.dimen.popmenu_width),
				LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);

		llTitleBack.setOnClickListener(mClickListener);
		llTitleRight.setOnClickListener(mClickListener);
		llBottomEditComment.setOnClickListener(mClickListener);
		// Null when the launching intent has no "itemId"; that null is then passed as
		// "comtopic_id" in every request.
		itemId = getIntent().getStringExtra("itemId");
		if(this.getIntent().hasExtra("text")){
			// The text is wrapped in single quotes, e.g. "nice" becomes "'nice'".
			String cmmentText = "'"+getIntent().getStringExtra("text")+"'";
			HttpParamsHelper  params = new HttpParamsHelper();
			params.put("comtopic_id",itemId);
			params.put("content_body",cmmentText);
			params.put("page",page);
			params.put("ID", "YOUR_USER_ID");//用户ID
			params.put("PWD", "YOUR_PASSWORD_MD5");//用户密码
			// The handler overrides nothing, so the reply is not used; both requests are
			// asynchronous, so the list fetched below may or may not include this comment yet.
			AsyncHttpClient.getAsyncNoCache(bjUrl.SUBMIT_COMMENT+params.toString(),new IHandler<GetModel>(){
			});
		}
		initComment();
		pListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {

			@Override
			public void onRefresh() {
				// A pull up reloads the same page; the refresh indicator is closed at the end of
				// every branch.
				if (pListView.isReadyForPullUp()) {
					initComment();

				} else if (!pListView.isReadyForPullDown()) {
					pListView.onRefreshComplete();
				}
				pListView.onRefreshComplete();
			}
		});
	}
	/**
	 * 获取所有的热门评论
	 */
	private void initComment()
	{
		HttpParamsHelper  params = new HttpParamsHelper();
		params.put("comtopic_id",itemId);
		params.put("page",page);
		// Appends the helper's string form of the parameters directly to the list URL.
		loadData(bjUrl.MORE_COMMENT+params.toString());
	}
	private void loadData(String url){		
		AsyncHttpClient.getAsyncNoCache(url, new IHandler<GetModel>() {

			@Override
			public void handler(GetModel result) {
				super.handler(result);
				List<Map<String,Object>> data = result.getResult();
				// The count is the number of records in this reply, e.g. 10 records show "10评论".
				commentNum.setText(data.size()+"评论");
				initAdapter(data);
			}
			
		});
		
	}
	private void initAdapter(List<Map<String, Object>> list) {
		// A new adapter is built on each load and replaces the previous one, so the list shows
		// only the latest reply's records.
		CommentAdapter adapter = new CommentAdapter(this);
		adapter.initData(list);
		adapter.notifyDataSetChanged();
		mListView = pListView.getRefreshableView();
		mListView.setAdapter(adapter);

	}
	private void initVIew() {
		tvTitle = (TextView) findViewById(R.id.tv_title);
		llTitleBack = (LinearLayout) findViewById(R.id.ll_title_back);
		llTitleRight = (LinearLayout) findViewById(R.id.ll_title_right);
		llBottomEditComment = (LinearLayout) findViewById(R.id.ll_bottom);
		pListView = (PullToRefreshListView) findViewById(R.id.lv);
		commentNum = (TextView) findViewById(R.id.tv_comment_num);
	}

	private View.OnClickListener mClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ll_title_back:
				AppManager.getAppManager().finishActivity(CommentActivity.this);
				break;
			case R.id.ll_title_right:
				showPopu();
				break;
			case R.id.ll_bottom://跳转到发表提交话题页面
				// Passes itemId on to the editor and finishes this activity, which drops it from
				// the back stack.
				Intent intent = new Intent(CommentActivity.this, EditCommentActivity.class);
				intent.putExtra("itemId",itemId);
				startActivity(intent);
				finish();
				break;
			}
		}

	};

	private void showPopu() {
		// Drops the popup below the title-bar button, shifted 10 px right and 12 px up; update()
		// applies the flags set after showing.
		popupWindow.showAsDropDown(findViewById(R.id.ll_title_right), 10, -12);
		popupWindow.setFocusable(true); // 设置PopupWindow可获得焦点
		popupWindow.setOutsideTouchable(true); // 设置PopupWindow可触摸补充
		popupWindow.update();
	}
}
