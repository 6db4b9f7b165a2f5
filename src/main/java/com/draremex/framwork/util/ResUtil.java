/*
 * Looks up a drawable resource id by name in the app's own package.
 */
package com.draremex.framwork.util;

import com.draremex.framwork.app.CodeApplication;

/**
 * 按名称取资源id
 */
public class ResUtil {

	public static int getDrawableId(String name, int defaultId) {
		int id = CodeApplication.appContext.getResources().getIdentifier(name, "drawable",
				CodeApplication.appContext.getPackageName());
		// getIdentifier returns 0 when no drawable has that name, so the caller's default is used.
		return id == 0 ? defaultId : id;
	}
}
