/*
 * Describes the sort tabs as maps, built from two static lists that are filled once at class load
 * and read by index.
 */
package com.bj.vc.util;

import android.util.Log;

import com.bj.vc.R;
import com.draremex.framwork.util.ResUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 排序的帮助类
 * 
 */
public class SortHelper {
	/**
	 * names holds string resource ids and types holds the matching sort codes. Both lists must
	 * stay the same length, because getSortsTabs reads types.get(i) for every index of names.
	 */
	private static ArrayList<Integer> names = new ArrayList<Integer>();
	private static ArrayList<String> types = new ArrayList<String>();

	public static final String SEALS_TYPE_DESC = "4";// 由高到底
	public static final String SEALS_TYPE_ASC = "3";// 由底到高
	public static final String EVENT_TYPE = "";// 时间排序
	public static final String PRICE_TYPE_ASC = "7";// 由底到高
	public static final String PRICE_TYPE_DESC = "8";// 由高到低
	static {
		names.add(R.string.sort_tab_0);
		names.add(R.string.sort_tab_1);
		names.add(R.string.sort_tab_2);
		types.add(SEALS_TYPE_DESC);
		types.add(PRICE_TYPE_ASC);
		types.add(EVENT_TYPE);
	}

	public List<Map<String, Object>> getSortsTabs() {
		List<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < names.size(); i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			// The name is stored as the resource id, an Integer, not as the resolved text.
			map.put("name", names.get(i));
			map.put("type", types.get(i));
			// The icon resource name is built from the index, so tab 0 looks up asc_icon0, tab 1
			// asc_icon1 and tab 2 asc_icon2.
			map.put("icon", ResUtil.getDrawableId("asc_icon"+i, 0));
			Log.i("info", "asc_icon"+i);
			result.add(map);
		}
		return result;
	}
}
