package com.valrilor.baojianapp.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bj.vc.CustomToast;
import com.bj.vc.R;
import com.bj.vc.bjUrl.bjUrl;
import com.bj.vc.center.UserCenterActivity2;
import com.bj.vc.main.BJMain;
import com.valrilor.baojianapp.adapter.TestItemAdapter;
import com.draremex.client.AsyncHttpClient;
import com.draremex.framwork.app.AppManager;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.GetModel;
import com.draremex.framwork.util.CheckUtil;

/**
 * 健康测试列表
 */
public class TestActivity extends MyBaseActivity {

	private TextView tvTitle;
	private LinearLayout llTitleBack, llTitleRight;
	private GridView mGridView;
	private TestItemAdapter adapter;
	private PopupWindow popupWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);
		initView();
		tvTitle.setText("健康测试");

		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View popView = inflater.inflate(R.layout.popumain, null);
		TextView msg = (TextView) popView.findViewById(R.id.msg);
		TextView main = (TextView) popView.findViewById(R.id.main);
		msg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(TestActivity.this, UserCenterActivity2.class));
				popupWindow.dismiss();
			}
		});
		main.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(TestActivity.this, BJMain.class));
				popupWindow.dismiss();
			}
		});
		popupWindow = new PopupWindow(popView, getResources().getDimensionPixelSize(R.dimen.popmenu_width), ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);

		llTitleBack.setOnClickListener(mClickListener);
		llTitleRight.setOnClickListener(mClickListener);

		adapter = new TestItemAdapter(this);
		mGridView.setAdapter(adapter);
		loadData();
		itemJump();
	}

	/* 加载测试主题 */
	private void loadData() {
		getLoading().loading();
		AsyncHttpClient.getAsyncNoCache(bjUrl.TEST_LIST, new IHandler<GetModel>() {
			@Override
			public void handler(GetModel result) {
				super.handler(result);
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
				getLoading().dimiss();
			}
		});
	}

	/* 点击测试主题进入答题 */
	private void itemJump() {
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				TextView autoId = (TextView) view.findViewById(R.id.auto_id);
				TextView question = (TextView) view.findViewById(R.id.tv_test_item1);
				Intent intent = new Intent(TestActivity.this, HealthTestActivity.class);
				intent.putExtra("autoId", autoId.getText().toString());
				intent.putExtra("bigQuestion", question.getText().toString());
				startActivity(intent);
			}
		});
	}

	private View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ll_title_back:
				AppManager.getAppManager().finishActivity(TestActivity.this);
				break;
			case R.id.ll_title_right:
				popupWindow.showAsDropDown(findViewById(R.id.ll_title_right), 10, -12);
				break;
			}
		}
	};

	private void initView() {
		tvTitle = (TextView) findViewById(R.id.tv_title);
		llTitleBack = (LinearLayout) findViewById(R.id.ll_title_back);
		llTitleRight = (LinearLayout) findViewById(R.id.ll_title_right);
		mGridView = (GridView) findViewById(R.id.pull_gridview);
	}
}
