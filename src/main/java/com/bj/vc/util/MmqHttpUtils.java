/*
 * Builds a fixed two-level list of maps without any network call. It has four parent entries, each
 * with a content_value image URL, a content_name from content_name0 to content_name3, and a childs
 * list of four entries in the same shape.
 */
package com.bj.vc.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MmqHttpUtils {
	public static List<Map<String, Object>> httpGet(){
		List<Map<String, Object>> result = new ArrayList<Map<String,Object>>();
		for (int i = 0; i < 4; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("content_value", "http://www.ibm.com/developerworks/cn/xml/x-androidstorage/fig01.gif");
			map.put("content_name", "content_name"+i);
			
			List<Map<String, Object>> childs = new ArrayList<Map<String,Object>>();
			// Child names restart at content_name0 for every parent, so children of different
			// parents share the same names.
			for (int j = 0; j < 4; j++) {
				Map<String, Object> child_map = new HashMap<String, Object>();
				child_map.put("content_value", "http://www.ibm.com/developerworks/cn/xml/x-androidstorage/fig01.gif");
				child_map.put("content_name", "content_name"+j);
				childs.add(child_map);
			}
			map.put("childs", childs);
			result.add(map);
		}
		return result;
	}
}
