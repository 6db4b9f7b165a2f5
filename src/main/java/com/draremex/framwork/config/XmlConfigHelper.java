/*
 * Reads an XML resource into a static map of string keys to strings and uses those strings as
 * class names, either to load a class or to build an instance by reflection. init must run before
 * any lookup, since until then the map is empty.
 */
package com.draremex.framwork.config;

import android.content.res.XmlResourceParser;

import com.draremex.framwork.app.CodeApplication;
import com.draremex.framwork.util.CheckUtil;

import org.xmlpull.v1.XmlPullParser;

import java.lang.reflect.Constructor;
import java.util.HashMap;

public class XmlConfigHelper {

	private static HashMap<String, String> map = new HashMap<String, String>();
	
	/**
	 * 初始化Xml配置
	 * @param xmlid 配置文件id
	 */
	public static void init(int xmlid) {
		XmlResourceParser parser = null;
		try {
			parser = CodeApplication.appContext.getResources().getXml(xmlid);
			while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
				if (parser.getEventType() == XmlPullParser.START_TAG) {
					// Any element whose name ends in "bean" counts; its first attribute becomes
					// the key and its second the value, by position rather than by attribute name.
					if (parser.getName().endsWith("bean")) {
						String key = parser.getAttributeValue(0);
						String value = parser.getAttributeValue(1);
						map.put(key, value);
					}
				}
				parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// A parse error discards every entry, including those read before the failure.
			map.clear();
		} finally {
			if (parser != null) {
				parser.close();
			}
		}
	}

	public static <T> Class<T> getClass(String key) {
		String path = map.get(key);
		Class<T> t = null;
		if (CheckUtil.isNotNullString(path)) {
			try {
				// Gives null when the key is missing, the name is empty, or the class cannot be
				// loaded.
				t = (Class<T>) Class.forName(path);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return t;
	}

	public static String getValueStr(String key) {
		return map.get(key);
	}


	public static String getValueStr(String key, String defalut) {
		String path = getValueStr(key);
		// Falls back to the default when the stored value is absent or fails CheckUtil's non-empty
		// string test.
		if (!CheckUtil.isNotNullString(path)) {
			path = defalut;
		}
		return path;
	}
	
	public static <T> T getValue(String key){
		String path = map.get(key);
		T t = null;
		if (CheckUtil.isNotNullString(path)) {
			try {
				Class<T> clazz = (Class<T>) Class.forName(path);
				// Requires a public no-argument constructor; otherwise the exception is printed
				// and null is returned.
				Constructor<T> con = clazz.getConstructor();
				t = con.newInstance();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return t;
	}

}
