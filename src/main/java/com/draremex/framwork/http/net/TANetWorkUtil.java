/*
 * Reports network connectivity through the system ConnectivityManager.
 */
package com.draremex.framwork.http.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态工具类
 */
public class TANetWorkUtil {

	public static enum netType {
		wifi, CMNET, CMWAP, noneNet
	}

	/**
	 * 网络是否可用
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = mgr.getActiveNetworkInfo();
		// With no active network the info is null and counts as unavailable. A network that exists
		// but is not connected also counts as unavailable.
		return info != null && info.isConnected();
	}
}
