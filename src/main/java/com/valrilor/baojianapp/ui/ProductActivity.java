/*
 * Shows a product page made of an image banner and a category grid, both filled from network
 * requests started in onCreate. The banner response builds ViewPager pages and one indicator dot
 * per item, then starts a Handler runnable that advances pages on a timer. The page-change
 * listener and that runnable share currentItem, so a swipe changes where auto-advance continues.
 * The category response fills the grid adapter, and tapping a cell opens ProductItemActivity with
 * a title and code chosen by position. The title bar's back area finishes through AppManager, and
 * its right area opens a popup menu with two navigation entries.
 */
package com.valrilor.baojianapp.ui;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bj.vc.CustomToast;
import com.bj.vc.MyGridView;
import com.bj.vc.MyScrollView;
import com.bj.vc.R;
import com.bj.vc.adapter.PagersAdapter;
import com.bj.vc.adapter.PopuAdapter;
import com.bj.vc.bjUrl.bjUrl;
import com.bj.vc.center.UserCenterActivity2;
import com.bj.vc.main.BJMain;
import com.valrilor.baojianapp.adapter.ProductBottomGVAdapter;
import com.draremex.framwork.app.AppManager;
import com.valrilor.baojianapp.utils.NetWorkUtil;
import com.draremex.client.AsyncHttpClient;
import com.draremex.client.AsyncLoadImgClient;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.GetModel;
import com.draremex.framwork.util.CheckUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProductActivity extends MyBaseActivity {
	private TextView tvTitle;
	private LinearLayout llTitleBack,llTitleRight;
	
	private ViewPager viewpager;
	private ViewGroup viewPoints;
	private LinearLayout llPoints;
	private PagersAdapter adapter;
	
	private MyGridView mGridLayout;
	
	private ImageView imageView;
	private ImageView[] imageViews;
	
	/**
	 * Index of the dot last marked current; the listener in dotsHandle resets this dot before
	 * highlighting the new one.
	 */
	private int prePosition = 0;
	private PopupWindow popupWindow;
	private PopuAdapter mAdapter;
	private int[] images;
	private ArrayList<View> pageViews = new ArrayList<>();
	MyScrollView sview;
	
	/**
	 * Next page index the runnable will show; the page listener overwrites it on every selection.
	 */
	int currentItem = 0;
	/**
	 * Item count from the latest banner response; it is the runnable's upper bound and starts at 1
	 * before any data arrives.
	 */
	private int picListSize = 1;
	ProductBottomGVAdapter gvAdapter;
	private TextView tvAutoCode;//商品分类编码
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView, since every findViewById there searches this
		// layout.
		setContentView(R.layout.activity_product);
		initView();
		tvTitle.setText("产  品");
		sview = (MyScrollView) findViewById(R.id.sview);
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View mPopuView = inflater.inflate(R.layout.popumain, null);
		TextView msg = (TextView) mPopuView.findViewById(R.id.msg);
		TextView main = (TextView) mPopuView.findViewById(R.id.main);
		msg.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ProductActivity.this,
						UserCenterActivity2.class);
				startActivity(intent);
				popupWindow.dismiss();
			}
		});
		main.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ProductActivity.this,
						BJMain.class);
				startActivity(intent);
				popupWindow.dismiss();
			}
		});
		// Width comes from a dimension resource and height wraps the menu; the background drawable
		// is set so that outside touches can dismiss the window together with setOutsideTouchable.
		popupWindow = new PopupWindow(mPopuView, getResources()
				.getDimensionPixelSize(R.dimen.popmenu_width),
				ViewGroup.LayoutParams.WRAP_CONTENT);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);

		llTitleBack.setOnClickListener(mClickListener);
		llTitleRight.setOnClickListener(mClickListener);
		images = getImages();
		// Pages and dots start empty until the banner response arrives; refresh_data clears them
		// again before rebuilding.
		pageViews.removeAll(pageViews);
		viewPoints.removeAllViews();

		// Keeping currentItem in step with the visible page makes auto-advance continue from a
		// page the user swiped to; setImg lights one dot, e.g. three dots and position 4 give dot
		// 1.
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				currentItem = position;
				for (int i = 0; i < imageViews.length; i++) {  
				        setImg(position % imageViews.length);  
				}  
			}  
			private void setImg(int position) {  
				for (int i = 0; i < imageViews.length; i++) {  
					if (i == position) {  
						imageViews[i].setImageDrawable(getResources().getDrawable(R.drawable.yes));  
					} else {  
						imageViews[i].setImageDrawable(getResources().getDrawable(R.drawable.no));  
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

		// Each request checks the network on its own, so with no connection two toasts appear and
		// neither request is sent.
		if(NetWorkUtil.isNetWorkAvailable(ProductActivity.this)){
			initBanner();
		}else{
			CustomToast.showToast(this, "请检查网络设置");
		}
		
		if(NetWorkUtil.isNetWorkAvailable(ProductActivity.this)){
			loadData();
		}else{
			CustomToast.showToast(this, "请检查网络设置");
		}
		/**
		 * 设置GridView
		 */
		mGridLayout.setAdapter(gvAdapter);
		// gvAdapter was created synchronously in loadData just above, so the grid holds the
		// adapter before the category response fills it.
		gridItemJump();

	}

	/**
	 * 
	 * @Description: 轮播图片
	 */
	private void initBanner() {
		// The response's getResult list of maps goes to refresh_data, which rebuilds the banner
		// from it.
		AsyncHttpClient.getAsyncNoCache(bjUrl.PRODUCT_BANNER, new IHandler<GetModel>() {

			@Override
			public void handler(GetModel result) {
				super.handler(result);
				refresh_data(result.getResult());
			}
			
			@Override
			public void fail() {
				super.fail();
				CustomToast.showToast(ProductActivity.this,"请检查网络设置");
			}
		});
	}
	
	private void loadData(){
		// Creating the adapter before the request lets onCreate attach it to the grid right away,
		// before any data exists.
		gvAdapter = new ProductBottomGVAdapter(this);
		AsyncHttpClient.getAsyncNoCache(bjUrl.PRODUCT_TYPE, new IHandler<GetModel>() {
			@Override
			public void handler(GetModel result) {
				super.handler(result);
				initGrid(result.getResult());
			}
			
			@Override
			public void fail() {
				super.fail();
				CustomToast.showToast(ProductActivity.this,"请检查网络设置");
			}
		});
		
	}
	
	/**
	 * 
	 * @Description: 加载分类
	 */
	private List<Map<String, Object>> allGrid = new ArrayList<Map<String,Object>>();
	/**
	 * allGrid is never cleared, so another response would append to the current items; the adapter
	 * gets the whole list and is notified after each addition, and a null or empty list only shows
	 * a failure toast.
	 */
	private void initGrid(List<Map<String, Object>> dataList){
		if(CheckUtil.isNotNullList(dataList)){
			for (int i = 0; i < dataList.size(); i++) {
				Map<String, Object> map = dataList.get(i);
				allGrid.add(map);
				gvAdapter.initData(allGrid);
				gvAdapter.notifyDataSetChanged();
			}
			
		}else{
			CustomToast.showToast(this, "数据加载失败!");
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Each time the activity returns to the foreground, the scroll view moves to y = 20.
		sview.smoothScrollTo(0, 20);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing pending posts stops the runnable, which otherwise reposts itself every five
		// seconds.
		handler.removeCallbacks(runnable);
	}
	
	/**
	 * 
	 * @Description: 刷新页面
	 */
	private void refresh_data(List<Map<String, Object>> list) {
		// On a null or empty list the banner stays empty and no runnable is posted.
		pageViews.removeAll(pageViews);
		viewPoints.removeAllViews();
		if(!CheckUtil.isNotNullList(list)){
		}else{
			picListSize = list.size();
			for (int i = 0; i < list.size(); ++i) {
				View view = getLayoutInflater().inflate(R.layout.main_top, null);
				ImageView imgView = (ImageView) view.findViewById(R.id.img);
				// The image address comes from the "content_value" key; appending "" turns a
				// missing value into the text "null".
				String path = list.get(i).get("content_value")+"";
				AsyncLoadImgClient.loadImg(path, imgView);
				pageViews.add(view);
			}
			adapter = new PagersAdapter(pageViews, this);
			adapter.initData(list);
			viewpager.setAdapter(adapter);
			// One dot per banner item, built in the same order as the pages, with only the first
			// drawn as selected.
			imageViews = new ImageView[list.size()];  
			for (int i = 0; i < list.size(); i++) {
				imageView = new ImageView(this);  
				imageView.setLayoutParams(new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT));  
				imageView.setPadding(5, 0, 5, 0);  
				imageViews[i] = imageView;  
				if (i == 0) {  
					imageViews[i].setImageDrawable(getResources().getDrawable(R.drawable.yes));  
				} else {  
					imageViews[i].setImageDrawable(getResources().getDrawable(R.drawable.no));  
				}  
				viewPoints.addView(imageViews[i]);  
			} 
			// The first advance comes after ten seconds, after which the runnable reposts itself
			// every five seconds.
			handler.postDelayed(runnable, 10000);  
		}
			
	}

	/**
	 * 
	 * @Description: gridView Item的点击跳转事件
	 */
	private void gridItemJump(){
		mGridLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			private Intent intent;

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
				// The cell's code view is looked up and stored, but the code sent on is picked
				// from the position alone.
				tvAutoCode = (TextView) view.findViewById(R.id.tv_auto_code);
				/**
				 * 分类编码:
				 * 组合套装:1006
				 * 营养保健:1002
				 * 美容护肤:1003
				 * 日用护理:1004
				 * 健康家居:1005
				 */
				switch (position) {
				// Positions 0 to 4 map to fixed categories; any other position does nothing.
				case 0:
					intent = new Intent(ProductActivity.this, ProductItemActivity.class);
					intent.putExtra("title", "组合套装");
					//将分类编码发送给下一个页面
					intent.putExtra("autoCode","1006");
					startActivity(intent);
					break;
				case 1:
					intent = new Intent(ProductActivity.this, ProductItemActivity.class);
					intent.putExtra("title", "营养保健食品");
					//将分类编码发送给下一个页面
					intent.putExtra("autoCode","1002");
					startActivity(intent);
					break;
				case 2:
					intent = new Intent(ProductActivity.this, ProductItemActivity.class);
					intent.putExtra("title", "美容护肤");
					//将分类编码发送给下一个页面
					intent.putExtra("autoCode","1003");
					startActivity(intent);
					break;
				case 3:
					intent = new Intent(ProductActivity.this, ProductItemActivity.class);
					intent.putExtra("title", "日用护理");
					//将分类编码发送给下一个页面
					intent.putExtra("autoCode","1004");
					startActivity(intent);
					break;
				case 4:
					intent = new Intent(ProductActivity.this, ProductItemActivity.class);
					intent.putExtra("title", "健康家居");
					//将分类编码发送给下一个页面
					intent.putExtra("autoCode","1005");
					startActivity(intent);
					break;
				default:
					break;
				}
			}
		});
	}
	
	/**
	 * Runnable
	 */
	Handler handler = new Handler();
	/**
	 * With picListSize 3 and currentItem 0, ticks show pages 0, 1 and 2, then on the fourth tick
	 * currentItem 3 fails the check and resets to 0 without changing the page, so a cycle of three
	 * pages takes four five-second ticks.
	 */
	Runnable runnable = new Runnable() {  
		public void run() {  
			if (currentItem < picListSize) {  
				viewpager.setCurrentItem(currentItem);
				currentItem +=1;  
			}else{  
				currentItem =0;  
			}  
			handler.postDelayed(runnable, 5000);  
		}  

	};
	/**
	 * 弹出菜单
	 */
	private void showPopu() {
		// The menu drops below the title bar's right area, shifted 10 px right and 12 px up;
		// update applies the focus and outside-touch settings to the window already showing.
		popupWindow.showAsDropDown(findViewById(R.id.ll_title_right), 10, -12);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
	}

	/**
	 * Appends one 15 by 15 px dot with a 15 px left margin to llPoints.
	 */
	private void initPoint() {
		View point = new View(this);
		ActionBar.LayoutParams params = new ActionBar.LayoutParams(15, 15);
		params.leftMargin = 15;
		point.setLayoutParams(params);
		point.setPadding(5, 0, 5, 0);
		point.setBackgroundResource(R.drawable.dot_normal);
		llPoints.addView(point);
	}

	/**
	 * 监听小圆点变化
	 */
	private void dotsHandle() {
		// Setting this listener replaces the one from onCreate; each selection resets the dot at
		// prePosition and marks the new one, so llPoints needs at least as many children as there
		// are pages, or getChildAt returns null.
		llPoints.getChildAt(0).setBackgroundResource(R.drawable.dot_current);
			viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
				@Override
				public void onPageScrollStateChanged(int state) {
				}
	
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}
	
				@Override
				public void onPageSelected(int position) {
					ProductActivity.this.llPoints.getChildAt(prePosition).setBackgroundResource(R.drawable.dot_normal);
					
					ProductActivity.this.llPoints.getChildAt(position).setBackgroundResource(R.drawable.dot_current);
					prePosition = position;
				}
			});
	}
	// 返回主页图片
	private int[] getImages() {
		// Five drawable ids, alternating between two banner images.
		return new int[] { R.drawable.banner1, R.drawable.banner2,
				R.drawable.banner1, R.drawable.banner2, R.drawable.banner1 };
	}

	/**
	 * 获取组件
	 */
	private void initView() {
		// Each id must exist in activity_product with the matching view type, or the cast fails.
		tvTitle = (TextView) findViewById(R.id.tv_title);
		llTitleBack = (LinearLayout) findViewById(R.id.ll_title_back);
		llTitleRight = (LinearLayout) findViewById(R.id.ll_title_right);
		viewpager = (ViewPager) findViewById(R.id.vp_product_top);
		viewPoints = (ViewGroup) findViewById(R.id.ll_points);
		mGridLayout = (MyGridView) findViewById(R.id.mgv_product_bottom);
	}
	
	
	/**
	 * 添加监听
	 */
	private View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Only the two title-bar ids are handled; any other view id falls through without
			// action.
			switch (v.getId()) {
				case R.id.ll_title_back:
					AppManager.getAppManager().finishActivity();
					break;
	
				case R.id.ll_title_right:
					showPopu();
					break;
			}
		}
	};
}
