/*
 * Base activity that registers itself with AppManager, drops the title bar, and keeps one
 * CodeQuery bound to the first child of the content frame so that subclasses can look up views by
 * id. onCreate calls the subclass init hook last, and each setContentView rebinds the query, so
 * id() finds nothing until a layout has been set. addLayer and removeLayer stack overlay views on
 * that same content frame, and onResume locks the screen to portrait.
 */
package com.draremex.framwork.app;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.draremex.framwork.app.inter.IQueryActivity;
import com.draremex.framwork.util.CodeQuery;

/**
 * Code 框架标准 activty类
 * 
 */
public class CodeActivity extends Activity implements IQueryActivity {
	
	private View parentRoot;
	private View root;
	private final CodeQuery query = new CodeQuery();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getAppManager().addActivity(this);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// parentRoot is the window's content container; the root lookup and the layer methods act
		// only when it is a FrameLayout.
		parentRoot  = getWindow().getDecorView().findViewById(android.R.id.content);
		init();
	}
	
	/**
	 * 一下初始化相关都在该方法中进行
	 */
	@Override
	public void init(){};
	
	/**
	 *  将Activity成员变量Root设置通ContentView相等<br/>
	 * <p>
	 * 每次设置布局View时,首先执行该方法<br/>
	 * </p>
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		initRoot();
	}
	
	/**
	 * Child 0 of the content frame is the view just passed to setContentView, so the shared query
	 * is pointed at it and its text adapted again on every layout change.
	 */
	private void initRoot(){
		if(parentRoot instanceof FrameLayout){
			root = ((FrameLayout) parentRoot).getChildAt(0);
			query.setRoot(root).textAdaptive();
		}
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		initRoot();
	}
	
	/**
	 * 形参布局文件的View设置为root,方便控件查询
	 * @param layoutId
	 */
	@Override
	public CodeQuery inflate(int layoutId){
		// Builds a separate query over the freshly inflated view, leaving the activity's own query
		// root as it was; the view is inflated with no parent.
		return new CodeQuery().setRoot(getLayoutInflater().inflate(layoutId,null)).textAdaptive();
	}
	
	@Override
	public CodeQuery id(int id) {
		// Searches under the root bound by the most recent setContentView.
		return query.id(id);
	}
	@Override
	public void onResume() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);//设置为竖屏
		super.onResume();
	}
	
	/**
	 * 返回app是否联网
	 */
	public boolean isNet() {
		return  CodeApplication.netState;
	}

	public void toast(String string) {
		Toast.makeText(this.getApplication(), string, Toast.LENGTH_SHORT).show();
	}

	public void addLayer(View view ){
		if(view != null){
			if(parentRoot instanceof FrameLayout){
				FrameLayout frameLayout = (FrameLayout)parentRoot;
				frameLayout.addView(view);
			}
		}
	}
	
	public void hideText(){
		// Only the focused view supplies the window token needed to hide the keyboard; with
		// nothing focused the call does nothing.
		View veiw = getCurrentFocus();
		if(veiw != null){
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			veiw.clearFocus();
			imm.hideSoftInputFromWindow(veiw.getWindowToken(), 0);
		}
	}

	public void removeLayer(View view){
		if(view != null){
			if(parentRoot instanceof FrameLayout){
				FrameLayout frameLayout = ((FrameLayout) parentRoot);
				frameLayout.removeView(view);
			}
		}
	}
}
