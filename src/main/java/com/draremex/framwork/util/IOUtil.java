/*
 * Reads an input stream to its end into one byte array, copying up to 1024 bytes per read into a
 * growing in-memory buffer.
 */
package com.draremex.framwork.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/***
 * io工具类
 * 
 * 
 */
public class IOUtil {

	/*
	 * 从流中读取字节数组
	 */
	public static byte[] readStream(InputStream inputStream) throws Exception {
		ByteArrayOutputStream baos = null;
		byte[] data = null;
		try {
			byte[] buffer = new byte[1024];
			int len = 0;
			baos = new ByteArrayOutputStream();
			while ((len = inputStream.read(buffer)) != -1) {
				baos.write(buffer, 0, len);
			}
			data = baos.toByteArray();
		} catch (Exception e) {
		} finally {
			// The given stream is closed here in every case, so the caller must not reuse it after
			// this call.
			if (inputStream != null) {
				inputStream.close();
			}
			if (baos != null) {
				baos.close();
			}
		}
		return data;
	}
}
