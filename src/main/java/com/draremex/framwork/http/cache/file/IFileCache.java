/*
 * Key-based store for strings and bitmaps, with an optional target size when a bitmap is read
 * back.
 */
package com.draremex.framwork.http.cache.file;

import android.graphics.Bitmap;

/**
 * 文件缓存规范
 */
public interface IFileCache {

	void put(String key, String value);

	String get(String key);

	void put(String key, Bitmap value);

	Bitmap getAsBitmap(String key);

	Bitmap getAsBitmap(String key, int width, int height);
}
