/*
 * Decodes bitmaps from a URL, a resource or a byte array. Each decode first reads only the
 * dimensions, then decodes with a power-of-two sample size chosen from the requested width and
 * height. The network path reads the whole response into bytes and reuses the byte-array decoder.
 */
package com.draremex.client;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.draremex.framwork.util.IOUtil;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 图片读取,按要求的宽高缩小采样
 */
public class BitmapClient {

	public static Bitmap readBitmapNet(String url, int width, int height) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			return readBitmapBytes(IOUtil.readStream(conn.getInputStream()), width, height);
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, such as a malformed URL or a failed read, yields null; the connection
			// is disconnected in either case.
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	public static Bitmap readBitmapResource(Resources res, int resId, int width, int height) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A bounds-only decode fills outWidth and outHeight without allocating pixels, so the
		// sample size is known before the real decode.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, options);
		options.inSampleSize = sampleSize(options, width, height);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(res, resId, options);
	}

	public static Bitmap readBitmapBytes(byte[] data, int width, int height) {
		// Null input returns null without any decoding.
		if (data == null) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeByteArray(data, 0, data.length, options);
		options.inSampleSize = sampleSize(options, width, height);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeByteArray(data, 0, data.length, options);
	}

	/**
	 * 不小于要求宽高的最大2的幂采样率,宽高为0时不缩小
	 */
	private static int sampleSize(BitmapFactory.Options options, int width, int height) {
		int size = 1;
		if (width > 0 && height > 0) {
			// Doubles while both halved sides still meet the request. For 1000 x 800 with a 200 x
			// 200 request, it accepts 2 (500, 400) and 4 (250, 200), stops at 8 (125) and returns
			// 4. A width or height of 0 keeps the size at 1.
			while (options.outWidth / (size * 2) >= width && options.outHeight / (size * 2) >= height) {
				size *= 2;
			}
		}
		return size;
	}
}
