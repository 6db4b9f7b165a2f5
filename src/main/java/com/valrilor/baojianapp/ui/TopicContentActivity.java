package com.valrilor.baojianapp.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bj.vc.CustomToast;
import com.bj.vc.R;
import com.bj.vc.bjUrl.bjUrl;
import com.bj.vc.center.UserCenterActivity2;
import com.bj.vc.main.BJMain;
import com.bj.vc.util.HttpParamsHelper;
import com.draremex.client.AsyncHttpClient;
import com.draremex.framwork.app.AppManager;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.GetModel;
import com.draremex.framwork.util.CheckUtil;

import java.util.Map;

/**
 * 话题详情
 */
public class TopicContentActivity extends MyBaseActivity {

	private TextView tvTitle, tvTopicTitle, tvTime, tvZanNum, tvMoreComment;
	private LinearLayout llTitleBack, llTitleRight;
	private WebView mWebView;
	private PopupWindow popupWindow;
	private String itemId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topic_content);
		initView();
		tvTitle.setText("热门话题");

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View popView = inflater.inflate(R.layout.popumain, null);
		TextView msg = (TextView) popView.findViewById(R.id.msg);
		TextView main = (TextView) popView.findViewById(R.id.main);
		msg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(TopicContentActivity.this, UserCenterActivity2.class));
				popupWindow.dismiss();
			}
		});
		main.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(TopicContentActivity.this, BJMain.class));
				popupWindow.dismiss();
			}
		});
		popupWindow = new PopupWindow(popView, getResources().getDimensionPixelSize(R.dimen.popmenu_width), ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);

		llTitleBack.setOnClickListener(mClickListener);
		llTitleRight.setOnClickListener(mClickListener);
		tvMoreComment.setOnClickListener(mClickListener);

		itemId = getIntent().getStringExtra("itemId");
		HttpParamsHelper params = new HttpParamsHelper();
		params.put("auto_id", itemId);
		loadData(bjUrl.TOPIC_FINALL + params.toString());
	}

	/* 加载话题内容 */
	private void loadData(String url) {
		getLoading().loading();
		AsyncHttpClient.getAsyncNoCache(url, new IHandler<GetModel>() {
			@Override
			public void handler(GetModel result) {
				super.handler(result);
				Map<String, Object> map = result.getResult().get(0);
				if (CheckUtil.isNotNullMap(map)) {
					tvTopicTitle.setText(map.get("content_name") + "");
					tvTime.setText(map.get("create_time") + "");
					tvZanNum.setText(map.get("content_hit") + "");
					tvMoreComment.setText(map.get("commenttopic_num") + "评论");
					mWebView.loadData(map.get("content_body") + "", "text/html;charset=utf-8", null);
				} else {
					CustomToast.showToast(TopicContentActivity.this, "数据加载失败!");
				}
			}

			@Override
			public void fail() {
				super.fail();
				CustomToast.showToast(TopicContentActivity.this, "数据加载失败!");
			}

			@Override
			public void finish() {
				super.finish();
				getLoading().dimiss();
			}
		});
	}

	private View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ll_title_back:
				AppManager.getAppManager().finishActivity(TopicContentActivity.this);
				break;
			case R.id.ll_title_right:
				popupWindow.showAsDropDown(findViewById(R.id.ll_title_right), 10, -12);
				break;
			case R.id.tv_more_comment:// 查看评论
				Intent intent = new Intent(TopicContentActivity.this, CommentActivity.class);
				intent.putExtra("itemId", itemId);
				startActivity(intent);
				break;
			}
		}
	};

	private void initView() {
		tvTitle = (TextView) findViewById(R.id.tv_title);
		llTitleBack = (LinearLayout) findViewById(R.id.ll_title_back);
		llTitleRight = (LinearLayout) findViewById(R.id.ll_title_right);
		tvTopicTitle = (TextView) findViewById(R.id.tv_topic_title);
		tvTime = (TextView) findViewById(R.id.tv_time);
		tvZanNum = (TextView) findViewById(R.id.tv_zan_num);
		tvMoreComment = (TextView) findViewById(R.id.tv_more_comment);
		mWebView = (WebView) findViewById(R.id.wv_content_body);
	}
}
