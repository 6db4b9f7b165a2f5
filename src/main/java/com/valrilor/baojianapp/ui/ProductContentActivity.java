/*
 * Shows one product's detail screen. On create it reads a product or banner id from the launching
 * intent and sends two uncached GET requests with it: one fills a swipeable image pager with dot
 * indicators, the other fills the name, prices, effect text and an HTML body shown in a WebView.
 * The detail response is kept in a field that every click action except back depends on, so those
 * clicks do nothing until it arrives. Collecting sends a further request and reacts to the
 * returned status, buying opens the pay link, and sharing sends text through a chooser. After the
 * banner data loads, a Handler-driven runnable advances the pager on a timer until the activity is
 * destroyed.
 */
package com.valrilor.baojianapp.ui;

import android.app.ActionBar;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.vc.CustomToast;
import com.bj.vc.R;
import com.bj.vc.adapter.PagersAdapter;
import com.bj.vc.bjUrl.bjUrl;
import com.bj.vc.login.LoginActivity;
import com.bj.vc.util.HttpParamsHelper;
import com.bj.vc.util.SingleLoginParams;
import com.draremex.framwork.app.AppManager;
import com.draremex.client.AsyncHttpClient;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.GetModel;
import com.draremex.framwork.util.CheckUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductContentActivity extends MyBaseActivity {
	private TextView tvTitle, tvCollect, tvBuy;
	private LinearLayout llTitleBack, llTitleRight, llPoints;
	private ImageView ivTitleRight;
	private ViewPager viewpager;
	private TextView productName, productProperty, productEffect, prePrice,
			nowPrice;
	private ImageView imageView;
	private WebView mWebView;
	private PagersAdapter adapter;
	private ViewGroup viewPoints;
	private ImageView[] imageViews;
	private List<ImageView> mList;
	private ArrayList<View> pageViews = new ArrayList<View>();
	/**
	 * currentItem is the page the auto-advance runnable shows next; content_size bounds it and
	 * stays 1 until banner data arrives.
	 */
	private int currentItem = 0;
	private int content_size = 1;
	boolean isCollect = false;
	private String finalUrl;
	private String itemProperty;
	private String TAG = "ProductContentActivity";
	/**
	 * Holds the "data" object of the detail response; it stays null until that response is parsed,
	 * and the click guard relies on that.
	 */
	Map<String, Object> map;
	private static final String BJ_URL = "http://www.shop.example/templet/default/";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_content);
		initView();
		if (getIntent().hasExtra("title")) {
			String titleString = getIntent().getStringExtra("title");
			tvTitle.setText(titleString);
		}
		ivTitleRight.setImageResource(R.drawable.ic_share);

		llTitleBack.setOnClickListener(mClickListener);
		llTitleRight.setOnClickListener(mClickListener);
		tvCollect.setOnClickListener(mClickListener);
		tvBuy.setOnClickListener(mClickListener);
		images = getImages();
		// Pages and dots are cleared before any request is sent, so the pager starts empty.
		pageViews.removeAll(pageViews);
		viewPoints.removeAllViews();
		viewpager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

					@Override
					public void onPageSelected(int position) {
						for (int i = 0; i < imageViews.length; i++) {
							// The dot index is the page position modulo the dot count, e.g. with 3
							// dots, position 4 lights dot 1.
							setImg(position % imageViews.length);
						}
					}

					// Gives the dot at the given position the "yes" drawable and gives every other
					// dot the "no" drawable.
					private void setImg(int position) {
						for (int i = 0; i < imageViews.length; i++) {
							if (i == position) {
								imageViews[i]
										.setImageDrawable(getResources()
												.getDrawable(R.drawable.yes));
							}

							else {
								imageViews[i]
										.setImageDrawable(getResources()
												.getDrawable(R.drawable.no));
							}

						}
					}

					@Override
					public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

					}

					@Override
					public void onPageScrollStateChanged(int state) {

					}

				});
		Intent intent = getIntent();
		HttpParamsHelper params = new HttpParamsHelper();
		if (intent.hasExtra("itemId")) {
			params.put("auto_id", intent.getStringExtra("itemId"));
		}
		// bannerId is put after itemId under the same "auto_id" key, so when both extras are
		// present the banner id is the later value.
		if (intent.hasExtra("bannerId")) {
			params.put("auto_id", intent.getStringExtra("bannerId"));
		}
		Log.d("lg", "数据" + bjUrl.PRODUCT_FINALL_BANNER + params.toString());

		// The banner request's result list is passed to refresh_data, which builds the pager pages
		// and starts the timer.
		AsyncHttpClient.getAsyncNoCache(bjUrl.PRODUCT_FINALL_BANNER
				+ params.toString(), new IHandler<GetModel>() {
			@Override
			public void handler(GetModel getModel) {
				super.handler(getModel);
				refresh_data(getModel.getResult());
			}
		});

		/* 商品详情 */
		Log.i("sss", "==商品详情==" + bjUrl.PRODUCT_FINALL + params.toString());
		// The detail request reuses the same query string, appended to a different base URL.
		loadData(bjUrl.PRODUCT_FINALL + params.toString());
	}

	/**
	 * loadData
	 * 
	 * @param finalUrl
	 */
	private void loadData(String finalUrl) {
		AsyncHttpClient.getAsyncNoCache(finalUrl, new IHandler<GetModel>() {
			@Override
			public void handler(GetModel getModel) {
				super.handler(getModel);
				// Only the first element of the result list is read, and its "data" entry is cast
				// to a map and stored in the shared field.
				map = (Map<String, Object>) getModel
						.getResult().get(0).get("data");

				if (CheckUtil.isNotNullMap(map)) {
					productName.setText(map.get("content_name") + "");
					// String concatenation turns a null into "null", which is not empty, so the
					// explicit null check is what keeps a missing effect from being displayed.
					if (map.get("effect") != null && !TextUtils.isEmpty(map.get("effect") + "")) {
						productEffect.setText(map.get("effect") + "");
					}
					if (map.get("content_price") != null && !TextUtils.isEmpty(map.get("content_price") + "")) {
						prePrice.setText("建议零售价:\u00a5"
								+ map.get("content_price"));
					}
					// The current price is set without any check, so a missing value shows as the
					// yuan sign followed by "null".
					nowPrice.setText("\u00a5" + map.get("content_preprice"));
					// The HTML body is rendered from a string; the charset is given in the MIME
					// type and the separate encoding argument is null.
					mWebView.loadData(
							map.get("content_body") + "",
							"text/html;charset=utf-8", null);
				} else {
					CustomToast.showToast(ProductContentActivity.this, "数据加载失败!");
				}

			}
		});
	}

	/**
	 * 刷新Data
	 * 
	 * @param list
	 */
	private void refresh_data(final List<Map<String, Object>> list) {
		// Clearing first means a repeated call rebuilds the pages and dots instead of appending to
		// them.
		pageViews.removeAll(pageViews);
		viewPoints.removeAllViews();

		if (CheckUtil.isNotNullList(list)) {
			// The list size becomes the wrap point for the auto-advance runnable.
			content_size = list.size();
			for (int i = 0; i < list.size(); i++) {
				final View view = getLayoutInflater().inflate(
						R.layout.main_top_pro, null);
				ImageView imgView = (ImageView) view.findViewById(R.id.img);
				ImageLoader.getInstance().displayImage(
						list.get(i).get("content_img") + "", imgView);
				pageViews.add(view);
			}
			adapter = new PagersAdapter(pageViews, this);
			adapter.initData(list);
			viewpager.setAdapter(adapter); // 设置viewpager显示页面的资源
			// One dot is created per page, and only dot 0 starts selected to match the pager's
			// initial page.
			imageViews = new ImageView[list.size()];
			for (int i = 0; i < list.size(); i++) {
				imageView = new ImageView(this);
				imageView.setLayoutParams(new ActionBar.LayoutParams(
						ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT));
				imageView.setPadding(5, 0, 5, 0);
				imageViews[i] = imageView;

				if (i == 0) {
					imageViews[i].setImageDrawable(getResources().getDrawable(
							R.drawable.yes));

				} else {
					imageViews[i].setImageDrawable(getResources().getDrawable(
							R.drawable.no));

				}
				viewPoints.addView(imageViews[i]);// 添加布局
			}

			// The first tick runs after 10 seconds; each tick then reschedules itself 5 seconds
			// later.
			handler.postDelayed(runnable, 10000); // 10秒后开始轮播
		}

	}

	/*
	 * 图片路径
	 */
	private int[] images;
	private int prePosition = 0;
	Handler handler = new Handler();
	Runnable runnable = new Runnable() {

		@Override
		public void run() {
			// With 3 pages, the ticks show pages 0, 1 and 2; the fourth tick only resets the
			// counter to 0, so the pager stays on page 2 for two intervals before returning to
			// page 0.
			if (currentItem < content_size) {
				viewpager.setCurrentItem(currentItem);
				currentItem++;
			} else {
				currentItem = 0;
			}
			handler.postDelayed(runnable, 5000);
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the pending callback stops the self-rescheduling loop once the activity is
		// gone.
		handler.removeCallbacks(runnable);
	}

	private int[] getImages() {
		return new int[] { R.drawable.banner1, R.drawable.banner2,
				R.drawable.banner1, R.drawable.banner2, R.drawable.banner1, };
	}

	/**
	 * Must run after setContentView and before any listener is set. llPoints and viewPoints refer
	 * to the same view.
	 */
	private void initView() {
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvCollect = (TextView) findViewById(R.id.tv_collect);
		tvBuy = (TextView) findViewById(R.id.tv_buy);
		llTitleBack = (LinearLayout) findViewById(R.id.ll_title_back);
		llTitleRight = (LinearLayout) findViewById(R.id.ll_title_right);
		ivTitleRight = (ImageView) findViewById(R.id.iv_title_menu);
		viewpager = (ViewPager) findViewById(R.id.vp_product_top);
		llPoints = (LinearLayout) findViewById(R.id.ll_points);
		viewPoints = (ViewGroup) findViewById(R.id.ll_points);

		productName = (TextView) findViewById(R.id.tv_name);
		productProperty = (TextView) findViewById(R.id.tv_property);
		productEffect = (TextView) findViewById(R.id.tv_effect);
		prePrice = (TextView) findViewById(R.id.tv_price_pre);
		nowPrice = (TextView) findViewById(R.id.tv_price);
		mWebView = (WebView) findViewById(R.id.wv_form);
		// JavaScript is enabled for the HTML body, and the WebView's background is made fully
		// transparent.
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setDefaultTextEncodingName("utf-8");
		mWebView.setBackgroundColor(0); // 设置背景色
		mWebView.getBackground().setAlpha(0); // 设置填充透明度 范围：0-255

	}

	// set listener
	private View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			// Until the detail map has loaded, only the back button responds; every other case
			// reads entries from the map.
			if (map == null && v.getId() != R.id.ll_title_back) {
				return;
			}
			switch (v.getId()) {
			// 商品收藏
			case R.id.tv_collect: {

				/* =============商品收藏=========== */
				HttpParamsHelper params = new HttpParamsHelper();
				// Login parameters are added first, then the product's auto_id from the detail
				// response.
				SingleLoginParams.singleParams(params,
						ProductContentActivity.this);
				params.put("auto_id", map.get("auto_id").toString());
				Log.d("lg", "收藏" + bjUrl.collection + params);

				join_collection(bjUrl.collection + params);

				break;
			}
			// 购买
			case R.id.tv_buy: {

				// The pay_link value is opened with ACTION_VIEW, so the system chooses an app that
				// can handle the URI.
				Uri uri = Uri.parse(map.get("pay_link").toString());
				Intent intent_pay = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent_pay);
				break;
			}
			// 返回
			case R.id.ll_title_back: {
				AppManager.getAppManager().finishActivity();
				break;
			}
			// 分享
			case R.id.ll_title_right: {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/*"); // 分享文本
				// The share description and link are joined with no separator, and the share_title
				// value becomes the chooser title.
				intent.putExtra(Intent.EXTRA_TEXT,
						map.get("share_desc").toString()
								+ map.get("share_link").toString()); // 分享内容
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(Intent.createChooser(intent, map.get("share_title")
					.toString()));
				break;
			}

			}

		}
	};

	/**
	 * Reads the first result element. Status "-1" opens the login screen and toasts the server
	 * message; any other status only toasts the message; an empty map shows a local failure toast.
	 */
	protected void join_collection(final String finalUrl) {
		AsyncHttpClient.getAsyncNoCache(finalUrl, new IHandler<GetModel>() {
			@Override
			public void handler(GetModel getModel) {
				super.handler(getModel);
				Map<String, Object> map = getModel
						.getResult().get(0);
				Log.d("lg", map.toString());
				if (CheckUtil.isNotNullMap(map)) {

					if (map.get("status").toString().equals("-1")) {
						Intent intent = new Intent(
								ProductContentActivity.this,
								LoginActivity.class);
						startActivity(intent);
						CustomToast.showToast(ProductContentActivity.this,
								map.get("msg").toString());
					} else if (map.get("status").toString().equals("1")) {
						CustomToast.showToast(ProductContentActivity.this,
								map.get("msg").toString());
					} else {
						CustomToast.showToast(ProductContentActivity.this,
								map.get("msg").toString());
					}

				} else {

					CustomToast.showToast(ProductContentActivity.this, "收藏失败!");

				}
			}

			@Override
			public void fail() {
				super.fail();
				getLoading().dimiss();
			}
		});
	}

}
