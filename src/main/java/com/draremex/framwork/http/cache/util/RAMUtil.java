/*
 * Reports the per-app heap limit in megabytes, as given by ActivityManager.getMemoryClass, using
 * the application context held by CodeApplication.
 */
package com.draremex.framwork.http.cache.util;

import android.app.ActivityManager;
import android.content.Context;

import com.draremex.framwork.app.CodeApplication;

/**
 * Ram类,主要为了获取应用的Ram
 */
public class RAMUtil {

	/**
	 * 获取应用Ram大小
	 */
	public static final int getApplacationiRam() {

		return ((ActivityManager) CodeApplication.appContext
				.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
	}

}
