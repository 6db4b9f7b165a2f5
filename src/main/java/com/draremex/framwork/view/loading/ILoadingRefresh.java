/*
 * Callback run when the user taps a failed loading view to retry.
 */
package com.draremex.framwork.view.loading;

/**
 * 加载中，加载失败，刷新时的接口
 * 
 * 
 */
public interface ILoadingRefresh {
	void refresh();
}
