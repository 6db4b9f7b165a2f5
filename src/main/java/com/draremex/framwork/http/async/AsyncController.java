/*
 * Runs an IAsyncDispose's doBackground on the thread pool and posts the result back through a
 * Handler, so refreshUI runs on the thread that created the controller. The Handler is created
 * only when that thread has a Looper, and results are delivered through it.
 */
package com.draremex.framwork.http.async;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.draremex.framwork.http.util.ThreadPool;
import com.draremex.framwork.util.CheckUtil;

/**
 * 异步处理控制器
 * 
 */
public class AsyncController {
	private static final int SUCC = 1;
	
	private IAsyncDispose iDispose = null;
	private Handler handler = null;
	private AsyncController (){
		// The anonymous Handler binds to the creating thread's Looper, which fixes where
		// handleMessage and refreshUI will run.
		if(Looper.myLooper()!=null){
			handler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					AsyncController.this.handleMessage(msg);
				}
			};
		}
	}
	
	public static  AsyncController with(){
		return new AsyncController();
	}
	
	/**
	 * 设置 具体的处理类源码
	 * @param iDispose
	 * @return
	 */
	public AsyncController setiDispose(IAsyncDispose iDispose) {
		this.iDispose = iDispose;
		return this;
	}

	/**
	 * 处理Hanlder 消息 
	 * @param msg
	 */
	protected  void handleMessage(Message msg) {
		switch (msg.what) {
			case SUCC:
				if(CheckUtil.isNotNull(iDispose)){
					iDispose.refreshUI(msg.obj);
				}
				break;
			default :
				break;
		}
	}
	
	/**
	 * 发送成功消息
	 * @param t
	 */
	public void sendSuccMessage(Object t){
		Message msg = handler.obtainMessage();
		msg.what = AsyncController.SUCC;
		msg.obj = t;
		handler.sendMessage(msg);

	}
	
	/**
	 * 启动异步线程
	 */
	public void excute() {
		// Without a dispose object nothing is submitted and no message is ever sent.
		if(CheckUtil.isNotNull(iDispose)){
			ThreadPool.asyncExcute(new Runnable() {
				@Override
				public void run() {
					// A null result from doBackground is still posted, and refreshUI decides how
					// to report it.
					sendSuccMessage(iDispose.doBackground());
				}
			});
		}
	}

}
