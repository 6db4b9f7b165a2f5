/*
 * Shows a screen with an auto-rotating top banner, a description rendered as HTML and a grid of
 * entries, each filled by its own uncached GET request started from onCreate. The banner is
 * requested only when the network is available. The "auto" intent extra is sent as optionid for
 * the description and the grid. refresh_data builds one pager page and one indicator dot per
 * banner record and then starts the auto-advance runnable. The page-change listener keeps the dots
 * in step with the pager, and onDestroy removes the runnable.
 */
package com.bj.vc.main;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bj.vc.BeanActivity;
import com.bj.vc.MyGridView;
import com.bj.vc.R;
import com.bj.vc.adapter.PagersAdapter;
import com.bj.vc.adapter.RunAdapter;
import com.bj.vc.bjUrl.bjUrl;
import com.bj.vc.util.HttpParamsHelper;
import com.valrilor.baojianapp.utils.NetWorkUtil;
import com.draremex.client.AsyncHttpClient;
import com.draremex.client.AsyncLoadImgClient;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.GetModel;
import com.draremex.framwork.util.CheckUtil;
import com.melvalix.framework.util.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

//走进宝健
public class RunInBJActivity extends BeanActivity {
	private Button btn;
	private MyGridView grid;
	private RunAdapter mAdapter;
	private TextView name;
	private WebView web;
	//顶部图片广告
	private ViewPager viewpager;
	private PagersAdapter adapter; 
	/**
	 * One dot per banner page, created in refresh_data; the page-change listener reads it, so it
	 * is set only once banner data has arrived.
	 */
	private ImageView[]imageViews;// 装点的数组
	private ViewGroup viewPoints;
	/**
	 * Holds one inflated banner view per record and is handed to PagersAdapter; refresh_data
	 * empties and rebuilds it on each load.
	 */
	private ArrayList<View> pageViews = new ArrayList<View>();
	private ImageView imageView;//将小圆点装在数组里
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Header right button; clicks go to onClick, which opens the popup from the base class.
		btn=(Button) findViewById(R.id.header_right_but);
		btn.setBackgroundResource(R.drawable.run_more);
		btn.setOnClickListener(this);
		
		grid=(MyGridView) findViewById(R.id.grid);
		name=(TextView) findViewById(R.id.name);
		web=(WebView) findViewById(R.id.web);
		
		mAdapter=new RunAdapter(this);
		grid.setAdapter(mAdapter);
		
		viewPoints=(ViewGroup) findViewById(R.id.viewPoints);
		// Starts with no pages and no dots until the banner response fills them.
		pageViews.removeAll(pageViews);
		viewPoints.removeAllViews();
			
		viewpager=(ViewPager) findViewById(R.id.pager);
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
				for (int i = 0; i < imageViews.length; i++) {
					// 设置原点图片
					int position = arg0 % imageViews.length;
					setImg(position);
				}
			}

			// Marks exactly one dot with the "yes" image and every other dot with "no".
			private void setImg(int position) {
				for (int i = 0; i < imageViews.length; i++) {
					if (i == position) {
						imageViews[position].setImageDrawable(getResources().getDrawable(R.drawable.yes));
					} else {
						imageViews[i].setImageDrawable(getResources().getDrawable(R.drawable.no));
					}
				}

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
		// Only the banner depends on this check; the description and grid requests below are sent
		// either way.
		if(NetWorkUtil.isNetWorkAvailable(RunInBJActivity.this)){
			initBanner();
		}else{
			Toast.makeText(RunInBJActivity.this, "请检查网络设置", Toast.LENGTH_SHORT).show();
		}
		
		desc();//获取描述
		initgrid();
	}


	
	private void initBanner() {
		//获取顶部大图
		AsyncHttpClient.getAsyncNoCache(bjUrl.Juin_banner, new IHandler<GetModel>() {

			@Override
			public void handler(GetModel result) {
				super.handler(result);
				// refresh_data does nothing when the list is null or empty.
				refresh_data(result.getResult());
				}
		});
	}



	/**
	 * 访问服务器获取栏目列表
	 */
	private void initgrid() {
		HttpParamsHelper params=new HttpParamsHelper();
		// The "auto" extra becomes optionid, and the helper's text is appended directly to the
		// base URL.
		params.put("optionid", getIntent().getStringExtra("auto"));
		String url=bjUrl.run_grid+params.toString();
		AsyncHttpClient.getAsyncNoCache(url, new IHandler<GetModel>() {

			@Override
			public void handler(GetModel result) {
				super.handler(result);
				grid(result.getResult());
				}
		});
	}
	private void grid(List<Map<String, Object>> list) {
		// A null or empty result leaves the adapter's current data unchanged.
		if(CheckUtil.isNotNullList(list)){
			mAdapter.initData(list);
		}
	}

	/**
	 * 访问服务器信息获取描述
	 */
	private void desc() {
		HttpParamsHelper params=new HttpParamsHelper();
		params.put("optionid", getIntent().getStringExtra("auto"));
		// The dialog is dismissed in handler, finish and fail, so whichever callback runs closes
		// it.
		getLoadingDialog().show();
		AsyncHttpClient.getAsyncNoCache(bjUrl.juin_desc+params.toString(), new IHandler<GetModel>() {

			@Override
			public void handler(GetModel result) {
				super.handler(result);
				getLoadingDialog().dismiss();
				// Only the first record of a non-empty result is shown.
				if (CheckUtil.isNotNullList(result.getResult())) {
					detail(result.getResult().get(0));
				}
				}

			@Override
			public void finish() {
				super.finish();
				getLoadingDialog().dismiss();
			}

			@Override
			public void fail() {
				super.fail();
				getLoadingDialog().dismiss();
				Toast.makeText(RunInBJActivity.this, "请检查网络设置", Toast.LENGTH_SHORT).show();
			}
		});
	}
	private void detail(Map<String, Object> map) {
		// The heading text is fixed here and does not come from the response.
		name.setText(StringUtil.trimNull("健康 成就于人生价值"));
		// String concatenation turns the value into text, so a missing key is rendered as the text
		// null.
		web.loadDataWithBaseURL(null, "" + map.get("modules_desc"), "text/html", "utf-8",
				null);
		web.setHorizontalScrollBarEnabled(false);
		web.setVerticalScrollBarEnabled(false);
	}
	/**
	 * Created during field initialisation, so it posts to the thread that built the activity.
	 */
	Handler handler = new Handler();
	/**
	 * Each tick shows currentItem and advances it, or resets it to 0 without moving the pager.
	 * With 3 pages the ticks show 0, 1 and 2, then a tick only resets, then 0 comes again. It
	 * reposts itself every 5 seconds.
	 */
	Runnable runnable = new Runnable() {  
              
	            @Override  
	            public void run() {
	            	if(currentItem < pageViews.size()){
	            		viewpager.setCurrentItem(currentItem);
						currentItem++;
					}else{
						currentItem=0;
					}
	                handler.postDelayed(this, 5*1000);  
	            }  
	}; 
	/**
	 * Index of the next page to show; shared with the runnable above.
	 */
	private int currentItem = 0;
	/**
	 * 广告数据在服务器里面的参数
	 * 
	 * @param data
	 */
	private void refresh_data(List<Map<String, Object>> data) {
		// Clears the earlier pages and dots so a repeated load does not duplicate them.
		pageViews.removeAll(pageViews);
		viewPoints.removeAllViews();
		if (CheckUtil.isNotNullList(data)) {
			for (int i = 0; i < data.size(); i++) {
				View rela = this.getLayoutInflater().inflate(R.layout.main_top,null);
				final ImageView img=(ImageView) rela.findViewById(R.id.img);
				// content_value is used as the image URL and loaded asynchronously into the page's
				// image view.
				AsyncLoadImgClient.loadImg(""+data.get(i).get("content_value"),img);
				pageViews.add(rela);
			}
			adapter = new PagersAdapter(pageViews, this);
			adapter.initData(data);
			viewpager.setAdapter(adapter);
			// The first dot starts as selected to match page 0, which the pager shows after
			// setAdapter.
			imageViews = new ImageView[data.size()];
			for (int i = 0; i < data.size(); i++) {
				imageView = new ImageView(this);
				imageView.setLayoutParams(new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				imageView.setPadding(5, 0, 5, 0);
				imageViews[i] = imageView;
				if (i == 0) {
					imageViews[i].setImageDrawable(getResources().getDrawable(R.drawable.yes));
				} else {
					imageViews[i].setImageDrawable(getResources().getDrawable(R.drawable.no));
				}
				viewPoints.addView(imageViews[i]);
			}
			// The first automatic advance comes after 10 seconds; after that the runnable repeats
			// every 5 seconds.
			handler.postDelayed(runnable, 10000);
		}
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.header_right_but:
			showPopu();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removes pending posts so the self-rescheduling runnable stops with the activity.
		handler.removeCallbacks(runnable);
	}

	@Override
	protected int contentViewId() {
		return R.layout.runtinbj;
	}

	@Override
	protected String titleId() {
		return "走进宝健";
	}

}
