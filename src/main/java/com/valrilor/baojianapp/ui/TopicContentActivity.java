/*
 * Shows one hot topic. The itemId extra is sent as auto_id in an uncached request, and the first
 * row of the answer fills the title, time, hit count, comment count and an HTML body. The
 * comment-count label also works as the button that opens the comment list with the same itemId. A
 * loading indicator starts before the request and is dismissed in the handler's finish callback.
 */
package com.valrilor.baojianapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.bj.vc.CustomToast;
import com.bj.vc.R;
import com.bj.vc.bjUrl.bjUrl;
import com.bj.vc.util.HttpParamsHelper;
import com.draremex.client.AsyncHttpClient;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.GetModel;
import com.draremex.framwork.util.CheckUtil;

import java.util.Map;

/**
 * 话题详情
 */
public class TopicContentActivity extends MyBaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topic_content);
		initTitle("热门话题");
		// Read once and captured by the click listener, so the comment screen gets the same id as
		// the request; a missing extra is null in both places.
		final String itemId = getIntent().getStringExtra("itemId");
		// 查看评论
		findViewById(R.id.tv_more_comment).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(TopicContentActivity.this, CommentActivity.class);
				intent.putExtra("itemId", itemId);
				startActivity(intent);
			}
		});
		HttpParamsHelper params = new HttpParamsHelper();
		params.put("auto_id", itemId);
		// The helper's string form is appended to the topic URL as its parameter part.
		loadData(bjUrl.TOPIC_FINALL + params.toString());
	}

	/* 加载话题内容 */
	private void loadData(String url) {
		getLoading().loading();
		AsyncHttpClient.getAsyncNoCache(url, new IHandler<GetModel>() {
			@Override
			public void handler(GetModel result) {
				super.handler(result);
				// Only the first row is used; if the map check rejects it, the else branch shows
				// the failure toast and no view is filled.
				Map<String, Object> map = result.getResult().get(0);
				if (CheckUtil.isNotNullMap(map)) {
					((TextView) findViewById(R.id.tv_topic_title)).setText(map.get("content_name") + "");
					((TextView) findViewById(R.id.tv_time)).setText(map.get("create_time") + "");
					((TextView) findViewById(R.id.tv_zan_num)).setText(map.get("content_hit") + "");
					((TextView) findViewById(R.id.tv_more_comment)).setText(map.get("commenttopic_num") + "评论");
					((WebView) findViewById(R.id.wv_content_body)).loadData(map.get("content_body") + "",
							"text/html;charset=utf-8", null);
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
}
