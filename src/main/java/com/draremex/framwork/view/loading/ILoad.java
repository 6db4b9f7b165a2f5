package com.draremex.framwork.view.loading;

/**
 * 通用加载状态规范
 * 
 * 
 */
public interface ILoad {
	/**
	 * 加载中状态
	 */
	void loading();

	/**
	 * 加载失败
	 * 
	 * @param li
	 */
	void loadingFail(ILoadingRefresh li);

	/**
	 * 加载提示信息
	 * @param result
	 */
	void loadingText(int result);

	/**
	 * 消失
	 */
	void dimiss();

}
