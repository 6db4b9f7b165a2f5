/*
 * Creates the loading-state handler that drives an activity's loading view.
 */
package com.draremex.framwork.view.loading;

import android.app.Activity;

/**
 * 加载状态工厂
 * 
 * 
 */
public class LoadFactory {

	/**
	 * 新闻类加载状态
	 * 
	 * @param context
	 */
	public static final ILoad newsLoad(Activity context) {
		return new LoadingState(context);
	}

}
