/*
 * Turns a string-keyed map into an iterator over its entries, backed by the map itself.
 */
package com.draremex.framwork.util;

import java.util.Iterator;
import java.util.Map;

/**
 * 
 *转换工具类
 */
public class TransformUtil {
	/**
	 * map集合转为迭代器
	 */
	public static Iterator<Map.Entry<String, Object>> transformMapToIterator(
			Map<String, Object> params) {
		return params.entrySet().iterator();
	}
}
