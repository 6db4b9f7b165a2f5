/*
 * Keeps strings and bitmaps as files in a subdirectory of the app cache directory, and names each
 * file by the MD5 hex of its key. Strings are stored as UTF-8 bytes and bitmaps as PNG. Both kinds
 * share one name space, so putting a bitmap under a key replaces a string saved under that key.
 * Every read goes through read, which returns null when the file is absent or reading fails.
 */
package com.draremex.framwork.http.cache.file;

import android.graphics.Bitmap;

import com.draremex.client.BitmapClient;
import com.draremex.framwork.app.CodeApplication;
import com.draremex.framwork.util.IOUtil;
import com.draremex.framwork.util.MD5;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * 文件缓存,以key的MD5为文件名存在应用缓存目录
 */
public class ELTFileCache implements IFileCache {
	private final File dir;

	public ELTFileCache() {
		dir = new File(CodeApplication.appContext.getCacheDir(), "ELTFileCache");
		// Creates the directory when the instance is built; an existing directory is left as it
		// is.
		dir.mkdirs();
	}

	private File file(String key) {
		return new File(dir, MD5.md5(key));
	}

	private byte[] read(String key) {
		File f = file(key);
		if (!f.exists()) {
			return null;
		}
		try {
			return IOUtil.readStream(new FileInputStream(f));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public void put(String key, String value) {
		try (FileOutputStream out = new FileOutputStream(file(key))) {
			out.write(value.getBytes("UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public String get(String key) {
		byte[] data = read(key);
		try {
			// Null bytes from read give null without any decoding.
			return data == null ? null : new String(data, "UTF-8");
		} catch (Exception e) {
			return null;
		}
	}

	@Override
	public void put(String key, Bitmap value) {
		try (FileOutputStream out = new FileOutputStream(file(key))) {
			// Quality 100 is passed, but PNG is lossless and ignores the quality value.
			value.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public Bitmap getAsBitmap(String key) {
		return getAsBitmap(key, 0, 0);
	}

	@Override
	public Bitmap getAsBitmap(String key, int width, int height) {
		byte[] data = read(key);
		return data == null ? null : BitmapClient.readBitmapBytes(data, width, height);
	}
}
