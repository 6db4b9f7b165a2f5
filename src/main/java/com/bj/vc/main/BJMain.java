/*
 * Home screen with a banner carousel, an entry grid, four navigation buttons and an update check.
 * onCreate wires the views, then fires the version, grid and banner requests; each response is
 * handled asynchronously. A banner response builds one page and one dot indicator per item, then
 * starts a Runnable on the Handler that advances the pager. The static isLogin is re-read from the
 * "mmq" preferences on every resume. It decides whether the user button opens the login screen or
 * the user center.
 */
package com.bj.vc.main;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.bj.vc.BaseActivity;
import com.bj.vc.MyScrollView;
import com.bj.vc.R;
import com.bj.vc.adapter.MainAdapter;
import com.bj.vc.adapter.PagersAdapter;
import com.bj.vc.bjUrl.bjUrl;
import com.bj.vc.center.CallUsActivity;
import com.bj.vc.center.HelpActivity;
import com.bj.vc.center.UserCenterActivity2;
import com.bj.vc.login.LoginActivity;
import com.draremex.client.AsyncHttpClient;
import com.draremex.client.AsyncLoadImgClient;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.GetModel;
import com.draremex.framwork.util.CheckUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BJMain extends BaseActivity {

	private TextView title;
	private Button left;
	private Button user;
	private Button select;
	MainAdapter mAdapter;
	private GridView grid;
	private Button help;
	private Button us;
	private SharedPreferences sharedPreferences;
	MyScrollView sview;
	private static String TAG = "BJMain";
	ViewPager viewpager;

	private ArrayList<View> pageViews = new ArrayList<View>();

	PagersAdapter adapter;
	private ViewGroup viewPoints;
	private ImageView[] imageViews;

	// 包装小圆点的imageview
	private ImageView imageView;
	/**
	 * Shared by the auto-advance Runnable and the page listener, so a manual swipe changes where
	 * auto-advance continues.
	 */
	int currentItem = 0;
	public static boolean isLogin = false;
	Handler handler = new Handler();
	// 轮播图自动翻页
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			// With 3 pages, the runnable shows pages 0, 1 and 2 while currentItem counts up to 3.
			// The next tick only resets it to 0 without moving the pager, so the last page stays
			// for two periods before page 0 returns.
			if (currentItem < pageViews.size()) {
				viewpager.setCurrentItem(currentItem);
				currentItem++;
			}
			else
			{
				currentItem = 0;
			}
			// Rescheduling itself every 5 seconds keeps the loop running until onDestroy removes
			// the callback.
			handler.postDelayed(runnable, 5000);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initVersion();
		sharedPreferences = getSharedPreferences("mmq", Context.MODE_PRIVATE);

		sharedPreferences.edit().putBoolean("isLogin", false);
		
		mAdapter = new MainAdapter(this);
		grid.setAdapter(mAdapter);
		initgrid();
		us.setOnClickListener(this);
		user.setOnClickListener(this);
		select.setOnClickListener(this);
		help.setOnClickListener(this);

		sview = (MyScrollView) findViewById(R.id.sview);
		viewPoints = (ViewGroup) findViewById(R.id.viewPoints);
		// Removing the list from itself empties it.
		pageViews.removeAll(pageViews);
		viewPoints.removeAllViews();
		viewpager = (ViewPager) findViewById(R.id.pager);
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				currentItem = position;
				for (int i = 0; i < imageViews.length; i++) {
					// The modulo keeps the index inside the dot array even if position were past
					// its end.
					setImg(position % imageViews.length);
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}

			private void setImg(int selectItems) {
				for (int x = 0; x < imageViews.length; x++) {

					// 选中项
					if (x == selectItems) {
						imageViews[x].setImageDrawable(getResources()
								.getDrawable(R.drawable.yes));
					}

					// 未选中项
					else {
						imageViews[x].setImageDrawable(getResources()
								.getDrawable(R.drawable.no));
					}
				}
			}
		});
		AsyncHttpClient.getAsyncNoCache(bjUrl.Bj_Banner,
				new IHandler<GetModel>() {

					@Override
					public void handler(GetModel result) {
						super.handler(result);
						refresh_data(result.getResult());
					}
				});

	}

	private void initVersion() {
		AsyncHttpClient.getAsyncNoCache(bjUrl.version,
				new IHandler<GetModel>() {
					@Override
					public void handler(GetModel result) {
						super.handler(result);
						// The version record is read from the first result row, under key "1",
						// then its "data" map. The dialog appears only when "content_version" is
						// larger than the installed versionCode, e.g. installed 3 against server
						// 4.
						Map<String, Object> verMap = (Map<String, Object>) result
								.getResult().get(0).get("1");
						verMap = (Map<String, Object>) (verMap.get("data"));
						if (CheckUtil.isNotNullMap(verMap)) {
							if (getVerCode(BJMain.this) < Integer
									.valueOf(verMap.get("content_version")
											.toString()))
								initDialog(verMap);

						}
					}

					public void fail() {

						super.fail();
					};

					public void finish() {
						super.finish();

					}

				});
	}

	/**
	 * Returns 0 when package "com.bj.vc" is not found, so any positive server version then counts
	 * as newer.
	 */
	public static int getVerCode(Context context) {
		int verCode = 0;
		try {
			verCode = context.getPackageManager().getPackageInfo(
					"com.bj.vc", 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("msg", e.getMessage());
		}
		return verCode;
	}

	protected void initDialog(final Map<String, Object> orderMap) {
		String msg = "当前有新版本是否更新？";
		Dialog dialog = new AlertDialog.Builder(this).setTitle("软件更新")
				.setMessage(msg)
				// 设置内容
				.setPositiveButton("更新",// 设置确定按钮
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// "content_url" from the version map is opened with ACTION_VIEW,
								// handing the link to whichever app handles that URI.
								String url = orderMap.get("content_url")
										.toString();
								Uri uri = Uri.parse(url);
								Intent intent = new Intent(Intent.ACTION_VIEW,
										uri);
								BJMain.this.startActivity(intent);

							}

						}).setNegativeButton("暂不更新", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {

					}
				}).create();// 创建

		dialog.show();
	}

	/**
	 * super is not called, so no view state is written to outState.
	 */
	protected void onSaveInstanceState(Bundle outState) {
	}

	private void initView() {
		title = (TextView) findViewById(R.id.header_title);
		left = (Button) findViewById(R.id.header_left_but);
		left.setVisibility(View.GONE);

		// The title shows a logo image as its background; titleId returns an empty string, so no
		// text competes with it.
		title.setBackgroundResource(R.drawable.top_logo);

		grid = (GridView) findViewById(R.id.grid);
		user = (Button) findViewById(R.id.user);
		select = (Button) findViewById(R.id.select);
		help = (Button) findViewById(R.id.help);
		us = (Button) findViewById(R.id.us);

	}

	private void initgrid() {
		AsyncHttpClient.getAsyncNoCache(bjUrl.main_grid,
				new IHandler<GetModel>() {
					@Override
					public void handler(GetModel result) {
						super.handler(result);
						grid(result.getResult());

					}
				});
	}

	private void grid(List<Map<String, Object>> list) {
		if (CheckUtil.isNotNullList(list)) {
			System.out.println("list======" + list);
			mAdapter.initData(list);
			mAdapter.notifyDataSetChanged();

		}
	}

	private void refresh_data(List<Map<String, Object>> list) {
		// Old pages and dots are cleared first so a repeated response does not stack duplicates.
		pageViews.removeAll(pageViews);
		viewPoints.removeAllViews();

		if (CheckUtil.isNotNullList(list)) {
			for (int i = 0; i < list.size(); i++) {
				View view = getLayoutInflater()
						.inflate(R.layout.main_top, null);
				ImageView imgView = (ImageView) view.findViewById(R.id.img);
				String url = list.get(i).get("content_value") + "";
				Log.i(TAG, ">>>>>>>>>>>>>>" + url);
				AsyncLoadImgClient.loadImg(
						list.get(i).get("content_value") + "", imgView);
				pageViews.add(view);
			}

			// The adapter receives both the inflated page views and the raw list.
			adapter = new PagersAdapter(pageViews, this);
			adapter.initData(list);
			viewpager.setAdapter(adapter);

			// One dot per banner item; the first starts selected, matching the pager's initial
			// page 0.
			imageViews = new ImageView[list.size()];
			for (int i = 0; i < list.size(); i++) {
				imageView = new ImageView(this);

				imageView.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				imageView.setPadding(5, 0, 5, 0);
				imageViews[i] = imageView;

				// 默认选中第一张图片
				if (i == 0) {
					imageViews[i].setImageDrawable(getResources()
							.getDrawable(R.drawable.yes));
				} else {
					imageViews[i].setImageDrawable(getResources()
							.getDrawable(R.drawable.no));
				}
				viewPoints.addView(imageViews[i]);
			}

			// The first auto-advance runs 10 seconds after the banners load; later ticks follow
			// the runnable's 5-second delay.
			handler.postDelayed(runnable, 10000);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.user:
			// When logged in, the stored userId, md5 and requestId are forwarded as extras; each
			// is null if absent from preferences.
			if (!isLogin) {
				Intent intent1 = new Intent(this, LoginActivity.class);
				startActivity(intent1);
			} else {
				SharedPreferences sharedPreferences = getSharedPreferences(
						"mmq", MODE_PRIVATE);
				String userId = sharedPreferences.getString("userId", null);
				String md5 = sharedPreferences.getString("md5", null);
				String requestId = sharedPreferences.getString("requestId",
						null);
				Intent intent1 = new Intent(this, UserCenterActivity2.class);
				intent1.putExtra("userId", userId);
				intent1.putExtra("md5", md5);
				intent1.putExtra("requestId", requestId);
				startActivity(intent1);
			}
			break;
		case R.id.select:
			Intent intent2 = new Intent(this, SelectActivity.class);
			startActivity(intent2);
			break;
		case R.id.help:
			Intent intent3 = new Intent(this, HelpActivity.class);
			startActivity(intent3);
			break;
		case R.id.us:
			Intent intent4 = new Intent(this, CallUsActivity.class);
			startActivity(intent4);
			break;

		}
	}

	@Override
	protected String titleId() {

		return "";
	}

	@Override
	protected int contentViewId() {

		return R.layout.main;
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(BJMain.this);
		// Re-read on every resume, so a value written to "mmq" while another screen was in front
		// takes effect on return.
		isLogin = sharedPreferences.getBoolean("isLogin", false);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(BJMain.this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the callback stops the self-rescheduling carousel once the activity is
		// destroyed.
		handler.removeCallbacks(runnable);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Scrolls the outer scroll view back to the top each time the activity becomes visible.
		sview.smoothScrollTo(0, 0);

	}

}
