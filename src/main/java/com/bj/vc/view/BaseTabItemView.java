/*
 * Gives a tab page its own view tree and CodeQuery lookups, while borrowing a CodeActivity for
 * inflation, the keyboard and toasts. setActivity must come before setContentView(int), inflate,
 * hideText and displayToast, since all of them use the activity. create() calls init(), which is
 * empty here, and returns the same object for chaining.
 */
package com.bj.vc.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.bj.vc.vo.ViewBundle;
import com.draremex.framwork.app.CodeActivity;
import com.draremex.framwork.app.inter.IQueryActivity;
import com.draremex.framwork.util.CodeQuery;

/**
 * 加载TAB 视图
 */
public class BaseTabItemView implements IQueryActivity {
	private ViewBundle bundle;
	private CodeActivity activity;

	public CodeActivity getActivity() {
		return activity;
	}

	public BaseTabItemView create() {
		init();
		return this;
	}

	public BaseTabItemView setActivity(CodeActivity activity) {
		this.activity = activity;
		return this;
	}

	public ViewBundle getBundle() {
		return bundle;
	}

	public BaseTabItemView setBundle(ViewBundle bundle) {
		this.bundle = bundle;
		return this;
	}

	@Override
	public void init() {

	}

	/**
	 * Root of every id() lookup. setContentView replaces it, and id() searches only inside it.
	 */
	private CodeQuery query = new CodeQuery();

	@Override
	public void setContentView(View v) {
		query.setRoot(v).textAdaptive();
	}

	@Override
	public void setContentView(int v) {
		// Inflating with a null parent means the layout's root layout parameters are not resolved
		// against any container.
		query.setRoot(activity.getLayoutInflater().inflate(v, null)).textAdaptive();
	}

	public View getRootView() {
		return query.getRoot();
	}

	@Override
	public CodeQuery inflate(int layoutId) {
		// Goes through the activity, so the inflated view does not become this object's root.
		return activity.inflate(layoutId);
	}

	@Override
	public CodeQuery id(int id) {
		return query.id(id);
	}

	public void hideText() {
		View veiw = activity.getCurrentFocus();
		// With nothing focused there is no window token, so the keyboard is left alone.
		if (veiw != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(veiw.getWindowToken(), 0);
			veiw.clearFocus();
		}
	}

	public void displayToast(String info) {
		Toast.makeText(activity, info, Toast.LENGTH_SHORT).show();
	}
}
