/*
 * Hashes a string's UTF-8 bytes with MD5 and returns 32 lowercase hex digits.
 */
package com.draremex.framwork.util;

import java.security.MessageDigest;

/**
 * MD5加密,返回32位小写
 */
public class MD5 {

	public static String md5(String str) {
		StringBuilder sb = new StringBuilder();
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] bytes = md.digest(str.getBytes("UTF-8"));
			for (byte b : bytes) {
				// OR-ing with 0x100 forces three hex digits, and dropping the first one keeps a
				// leading zero. Byte 0x0a gives 10a, then 0a.
				sb.append(Integer.toHexString((b & 0xff) | 0x100).substring(1));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb.toString();
	}
}
