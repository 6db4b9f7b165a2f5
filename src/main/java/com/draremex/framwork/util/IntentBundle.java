/*
 * Passes values between components through one process-wide static map keyed by name; adding an
 * existing name replaces its value, and unknown names give null.
 */
package com.draremex.framwork.util;

import java.util.HashMap;

/**
 * 使用hashmap传递参数
 * 
 */
public class IntentBundle {
	private static final HashMap<String, Object> list = new HashMap<String, Object>();

	public static void add(String name, Object data) {
		list.put(name, data);
	}

	public static Object get(String name) {
		return list.get(name);
	}
}
