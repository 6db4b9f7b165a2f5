/*
 * Base activity for the app's screens. onCreate removes the title bar, locks the screen to
 * portrait and registers the activity with AppManager. setContentView also creates the loading
 * helper and the progress dialog, so getLoading() and getLoadingDialog() return null until a
 * subclass calls it. The back key and initTitle's back button both finish the activity through
 * AppManager.
 */
package com.valrilor.baojianapp.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bj.vc.R;
import com.bj.vc.view.CustomProgressDialog;
import com.draremex.framwork.app.AppManager;
import com.draremex.client.AsyncHttpClient;
import com.draremex.client.AsyncLoadImgClient;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.GetModel;
import com.draremex.framwork.http.model.PostModel;
import com.draremex.framwork.view.loading.ILoad;
import com.draremex.framwork.view.loading.LoadFactory;

import java.util.Map;

public class MyBaseActivity extends Activity {
	
	/**
	 * Created in setContentView and returned by getLoading().
	 */
	private ILoad load;
	private CustomProgressDialog LoadingDialog;
	/**
	 * Set to this in onCreate and used by showToast and onBackPressed.
	 */
	private Activity activity;
	
	public CustomProgressDialog getLoadingDialog() {
		return LoadingDialog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is added, so this runs ahead of
		// super.onCreate and of any setContentView call.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 固定竖屏显示
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		super.onCreate(savedInstanceState);
		activity=this;
		// Registering here lets AppManager finish this activity later, as onBackPressed does.
		AppManager.getAppManager().addActivity(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// A new loading helper and dialog are created on each setContentView call.
		load =  LoadFactory.newsLoad(this);
		LoadingDialog = new CustomProgressDialog(this.getApplicationContext(),
				R.style.CustomProgressDialog);
		LoadingDialog.setCanceledOnTouchOutside(false);
	}
	
	public ILoad getLoading() {
		return load;
	}

	/**
	 * 标题栏：标题和返回，不带右上角菜单
	 */
	public void initTitle(String title) {
		((TextView) findViewById(R.id.tv_title)).setText(title);
		// For screens without the right-hand menu: the menu is hidden, and the back button is
		// routed to onBackPressed and therefore to AppManager.
		findViewById(R.id.ll_title_right).setVisibility(View.GONE);
		findViewById(R.id.ll_title_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
	}

	/**
	 * 吐司
	 * @param msg
	 */
	public void showToast(String msg) {
		Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onBackPressed() {
		// Back is handled by AppManager finishing this activity instead of the default behavior.
		AppManager.getAppManager().finishActivity(activity);
	}
	
	
	public void asyn(){
		AsyncHttpClient.getAsyncNoCache(null, new IHandler<GetModel>(){
			/** 请求完成  */
			@Override
			public void handler(GetModel result) {
				super.handler(result);
				Object ob= result.getResult();
				Map<String,Object> map=result.getResult().get(0);
			}
			
			/**	请求结束 */
			@Override
			public void finish() {
				super.finish();
			}
			
			/** 请求失败 */
			@Override
			public void fail() {
				super.fail();
			}
		});
		
		
		AsyncHttpClient.postAsync(null, null, new IHandler<PostModel>(){
			/** 请求完成  */
			@Override
			public void handler(PostModel result) {
				super.handler(result);
			}
			
		});
		
		ImageView img = new ImageView(this);
		AsyncLoadImgClient.loadImg(null, img);
	}

}
