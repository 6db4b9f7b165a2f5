package com.draremex.framwork.http.async;

/**
 * 异步请求处理类
 * 
 */
public interface IAsyncDispose <T> {
	/**
	 * 请求网络的操作<br/>
	 * <b>方法将在线程中执行</b>
	 */
	T doBackground();

	/**
	 * 刷新UI<br/>
	 * <b>方法将在主线程中执行</b>
	 * @param str
	 */
	void refreshUI(T str);
}
