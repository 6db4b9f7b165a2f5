/*
 * Null and emptiness checks for objects, strings, lists, maps and bitmaps.
 */
package com.draremex.framwork.util;

import android.graphics.Bitmap;

import java.util.List;
import java.util.Map;

/**
 * 
 *检查工具类
 */
public class CheckUtil {

	public static boolean isNotNull(Object obj) {
		return obj != null;
	}

	public static boolean isNotNullString(String str) {
		// Whitespace-only strings count as empty, so "  " gives false.
		return str != null && str.trim().length() > 0;
	}

	public static boolean isNotNullList(List<?> list) {
		return list != null && !list.isEmpty();
	}

	public static boolean isNotNullMap(Map<?, ?> map) {
		return map != null && !map.isEmpty();
	}

	public static boolean isNotNullBitmap(Bitmap bitmap) {
		// A recycled bitmap counts as absent, because its pixels can no longer be drawn.
		return bitmap != null && !bitmap.isRecycled();
	}
}
