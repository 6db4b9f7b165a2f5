/*
 * Reports whether a network connection is available by delegating to the framework's network
 * helper.
 */
package com.valrilor.baojianapp.utils;

import android.content.Context;

import com.draremex.framwork.http.net.TANetWorkUtil;

/**
 * 网络状态工具
 */
public class NetWorkUtil {

	public static boolean isNetWorkAvailable(Context context) {
		return TANetWorkUtil.isNetworkAvailable(context);
	}
}
