/*
 * Validation and formatting helpers for strings.
 */
package com.melvalix.framework.util;

import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtil {

	/**
	 * 1, then a digit from 3 to 9, then nine more digits. 13812345678 matches; 12812345678 does
	 * not.
	 */
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
	/**
	 * Either 15 digits, or 17 digits followed by a digit or an X in either case; no check digit is
	 * computed.
	 */
	private static final Pattern CARD = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");

	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}

	/**
	 * 是否手机号:1开头的11位数字
	 */
	public static boolean isMobileNumber(String str) {
		return str != null && MOBILE.matcher(str).matches();
	}

	/**
	 * 是否身份证号:15位数字,或17位数字加数字或X
	 */
	public static boolean isCard(String str) {
		return str != null && CARD.matcher(str).matches();
	}

	/**
	 * 超过length的部分用...代替
	 */
	public static String stringEllipsis(String str, int length) {
		if (str != null && str.length() > length) {
			// The result is length characters plus three dots, so ("abcdef", 3) gives "abc...". A
			// negative length makes substring throw.
			return str.substring(0, length) + "...";
		}
		return str;
	}

	/**
	 * null或"null"返回空串
	 */
	public static String trimNull(String str) {
		if (str == null || "null".equals(str.trim())) {
			return "";
		}
		// Any other value comes back trimmed.
		return str.trim();
	}
}
