/*
 * Converts dip to pixels by screen density, and reads a stream into text after skipping any UTF-8
 * or UTF-16 byte order mark.
 */
package com.melvalix.framework.util;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class Utils {
	public static String info;

	public static int ConvertDIPtoPX(int dipValue, Context mContext) {
		float scaleDensity = mContext.getResources().getDisplayMetrics().density;
		// Truncates toward zero: density 1.5 with 3 dip gives 4.5, returned as 4.
		return (int) (scaleDensity * dipValue);
	}

	/** Wraps the stream in a reader, skipping a byte order mark if present. */
	public static Reader inputStreamToReader(InputStream inputStream)
			throws IOException {
		final int BOM_SIZE = 3;

		BufferedInputStream bin = new BufferedInputStream(inputStream);
		// The mark lets the stream rewind up to three bytes. A UTF-16 mark takes two bytes and a
		// UTF-8 mark three, and both stay consumed.
		bin.mark(BOM_SIZE);
		int b1 = bin.read();
		int b2 = bin.read();
		Reader reader = null;
		if (b1 == 0xFF && b2 == 0xFE) {
			reader = new InputStreamReader(bin, "UTF-16LE");
		} else if (b1 == 0xFE && b2 == 0xFF) {
			reader = new InputStreamReader(bin, "UTF-16BE");
		} else {
			int b3 = bin.read();
			if (b1 == 0xEF && b2 == 0xBB && b3 == 0xBF) {
				reader = new InputStreamReader(bin, "UTF-8");
			} else {
				// With no mark found, including on an empty stream, it rewinds and decodes with
				// the platform default charset.
				bin.reset();
				reader = new InputStreamReader(bin);
			}
		}

		return reader;
	}

	public static String convertStreamToString(InputStream is)
			throws IOException {
		BufferedReader reader = new BufferedReader(
				inputStreamToReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				// Each line gets '\n', so "\r\n" becomes "\n" and a final newline is always added.
				sb.append(line).append('\n');
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				// Closes the caller's stream even when reading fails.
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}
}
