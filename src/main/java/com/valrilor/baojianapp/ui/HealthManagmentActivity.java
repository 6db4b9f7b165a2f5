/*
 * Shows a menu screen whose three entries each open another screen, plus a title-bar back button
 * and a drop-down popup menu. onCreate sets the layout, looks up the views through initView,
 * builds the popup once, and then attaches one shared click listener that dispatches by view id.
 * The popup's content has two items: one only closes it, the other opens BJMain and then closes
 * it. initView has to run after setContentView and before the listeners are attached, or the view
 * fields are still null.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.vc.R;
import com.bj.vc.adapter.PopuAdapter;
import com.bj.vc.main.BJMain;
import com.draremex.framwork.app.AppManager;

/**
 * 健康管理界面
 */
public class HealthManagmentActivity extends MyBaseActivity {

	private LinearLayout llTitleBack;
	private LinearLayout llTitleRight;
	private RelativeLayout rlProduct;
	private RelativeLayout rlTest;
	private RelativeLayout rlTopic;
	
	/* 弹出popu */
	private PopupWindow popupWindow;
	private PopuAdapter mAdapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.healthmanagement_layout);
		// findViewById only searches the layout set just above, and the listeners attached below
		// need these fields to be non-null.
		initView();
		
		//加载右上角popu弹出菜单
		LayoutInflater inflater = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);        
		// Inflated with no parent, so the view is free to become the popup's content.
		View contentview =inflater.inflate(R.layout.popumain, null);
		TextView msg = (TextView) contentview.findViewById(R.id.msg);
		TextView main = (TextView) contentview.findViewById(R.id.main);		
		// The popup's first item does nothing but close the popup.
		msg.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
		
		main.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HealthManagmentActivity.this, BJMain.class);
				startActivity(intent);
				popupWindow.dismiss();
			}
		});
		
		// The width comes from a dimension resource and the height wraps the two items.
		popupWindow=new PopupWindow(contentview, getResources().getDimensionPixelSize(R.dimen.popmenu_width), LayoutParams.WRAP_CONTENT);  
		// Giving the popup a background drawable and making it outside-touchable lets a tap
		// outside the popup close it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());  
		popupWindow.setOutsideTouchable(true);
		// A focusable popup takes key events, so the back key closes the popup before it reaches
		// the activity.
		popupWindow.setFocusable(true);
		
		llTitleBack.setOnClickListener(mClickListener);
		llTitleRight.setOnClickListener(mClickListener);
		rlProduct.setOnClickListener(mClickListener);
		rlTest.setOnClickListener(mClickListener);
		rlTopic.setOnClickListener(mClickListener);
	}
	
	/** 点击监听 */
	private OnClickListener mClickListener = new OnClickListener() {
		Intent intent = null;
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ll_title_back:// 返回按钮
				// Finishing goes through AppManager, which keeps the activity list that
				// MyBaseActivity adds every activity to.
				AppManager.getAppManager().finishActivity();
				break;
			case R.id.ll_title_right:// 弹出列表按钮                    
				showPopu();
				break;
			case R.id.rl_product: // 健康产品
				intent = new Intent(HealthManagmentActivity.this, ProductActivity.class);
				startActivity(intent);
				break;
			case R.id.rl_test: // 健康测试
				intent = new Intent(HealthManagmentActivity.this, TestActivity.class);
				startActivity(intent);
				break;
			case R.id.rl_topic: // 热门话题
				intent = new Intent(HealthManagmentActivity.this, HotTopicActivity.class);
				startActivity(intent);
				break;
			default:
				break;
			}
		}
	};
	
	@SuppressLint("NewApi")  
	private void showPopu() {
		// Anchored below the right title button and shifted 10 px right and 12 px up. The flags
		// are set again and update() applies them to the popup that is now showing.
		popupWindow.showAsDropDown(findViewById(R.id.ll_title_right), 10, -12);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
	}
	
	/**
	 * Each cast must match the view type that the layout uses for that id.
	 */
	private void initView() {
		llTitleBack = (LinearLayout) this.findViewById(R.id.ll_title_back);
		llTitleRight = (LinearLayout) this.findViewById(R.id.ll_title_right);
		rlProduct = (RelativeLayout) this.findViewById(R.id.rl_product);
		rlTest = (RelativeLayout) this.findViewById(R.id.rl_test);
		rlTopic = (RelativeLayout) this.findViewById(R.id.rl_topic);
	}
	
}
