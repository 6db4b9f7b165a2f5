/*
 * Stores and reads single values in the private SharedPreferences file named "config", using the
 * application context held by CodeApplication, so CodeApplication.onCreate must have run first.
 */
package com.draremex.framwork.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.draremex.framwork.app.CodeApplication;

public class PropertiesConfigHelper {
	private static final String DATA_NAME = "config";

	private static SharedPreferences getSharedPreferences(String name) {
		return CodeApplication.appContext
				.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	private static SharedPreferences getSharedPreferences() {
		return getSharedPreferences(DATA_NAME);
	}

	private static Editor getEditor() {
		return getSharedPreferences().edit();
	}

	/**
	 * Chooses the typed put from the value's runtime class, so sava("n", 3) stores an int; any
	 * other type, including null, writes nothing, although commit still runs.
	 */
	public static void sava(String name, Object value) {
		Editor editor = getEditor();
		if (value instanceof Boolean) {
			Boolean val = (Boolean) value;
			editor.putBoolean(name, val);
		} else if (value instanceof Integer) {
			Integer val = (Integer) value;
			editor.putInt(name, val);
		} else if (value instanceof Float) {
			Float val = (Float) value;
			editor.putFloat(name, val);
		} else if (value instanceof Long) {
			Long val = (Long) value;
			editor.putLong(name, val);
		} else if (value instanceof String) {
			String val = (String) value;
			editor.putString(name, val);
		}
		editor.commit();
	}

	public static Object getValue(String name) {
		// getAll keeps each stored type, so callers cast the result; a missing key gives null.
		return getSharedPreferences().getAll().get(name);
	}
}
