/*
 * Lists health test topics in a grid loaded from the test list URL. Tapping a topic opens
 * HealthTestActivity with the topic id and title read from the tapped cell.
 */
package com.valrilor.baojianapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.bj.vc.CustomToast;
import com.bj.vc.R;
import com.bj.vc.bjUrl.bjUrl;
import com.valrilor.baojianapp.adapter.TestItemAdapter;
import com.draremex.client.AsyncHttpClient;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.GetModel;
import com.draremex.framwork.util.CheckUtil;

/**
 * 健康测试列表
 */
public class TestActivity extends MyBaseActivity {

	private TestItemAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);
		initTitle("健康测试");
		GridView mGridView = (GridView) findViewById(R.id.pull_gridview);
		adapter = new TestItemAdapter(this);
		mGridView.setAdapter(adapter);
		// 点击测试主题进入答题
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				TextView autoId = (TextView) view.findViewById(R.id.auto_id);
				TextView question = (TextView) view.findViewById(R.id.tv_test_item1);
				Intent intent = new Intent(TestActivity.this, HealthTestActivity.class);
				// Both extras are read from text views in the cell, so the item layout must fill
				// auto_id and tv_test_item1.
				intent.putExtra("autoId", autoId.getText().toString());
				intent.putExtra("bigQuestion", question.getText().toString());
				startActivity(intent);
			}
		});
		// Loading starts after the adapter and click listener are set, so results that arrive
		// later fill a grid that is already wired.
		loadData();
	}

	/* 加载测试主题 */
	private void loadData() {
		getLoading().loading();
		AsyncHttpClient.getAsyncNoCache(bjUrl.TEST_LIST, new IHandler<GetModel>() {
			@Override
			public void handler(GetModel result) {
				super.handler(result);
				// An empty result is handled like a failure and shows the same message.
				if (CheckUtil.isNotNullList(result.getResult())) {
					adapter.initData(result.getResult());
				} else {
					CustomToast.showToast(TestActivity.this, "数据加载失败!");
				}
			}

			@Override
			public void fail() {
				super.fail();
				CustomToast.showToast(TestActivity.this, "数据加载失败!");
			}

			@Override
			public void finish() {
				super.finish();
				// The indicator shown in loadData is dismissed here.
				getLoading().dimiss();
			}
		});
	}
}
