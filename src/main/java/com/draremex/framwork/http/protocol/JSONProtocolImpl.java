/*
 * Implements the protocol with fastjson: maps are serialised with JSON.toJSONString, and responses
 * are parsed with JSON.parse. toMap and toList return an empty collection for empty text or a null
 * parse, and never return null. Before parsing, toList passes the text through org.json, trying an
 * object first and then an array.
 */
package com.draremex.framwork.http.protocol;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.draremex.framwork.util.CheckUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class JSONProtocolImpl implements IProtocol {

	@Override
	public String fromMap(Map<String, Object> map) {
		return JSON.toJSONString(map);
	}

	@Override
	public Map<String, Object> toMap(String content) {

		Map<String, Object> result = new HashMap<String, Object>();

		if (!CheckUtil.isNotNullString(content)) {
			return result;
		}
		Object returnresult = JSON.parse(content);
		if (!CheckUtil.isNotNull(returnresult)) {
			return result;
		}
		if (returnresult instanceof JSONObject) {
			// A top-level array or scalar is not a JSONObject, so the empty map is returned for
			// it.
			result = (JSONObject) returnresult;
		}
		return result;
	}

	@Override
	public List<Map<String, Object>> toList(String content) {

		List<Map<String, Object>> resultList = new ArrayList<Map<String, Object>>();

		if (!CheckUtil.isNotNullString(content)) {
			return resultList;
		}

		Log.d("data", content);
		org.json.JSONObject obj;
		// Round-tripping through org.json re-serialises valid input. If neither an object nor an
		// array parses, the text is handed to fastjson unchanged.
		try {
			obj = new org.json.JSONObject(content);
			content = obj.toString().trim();

		} catch (JSONException e) {
			org.json.JSONArray array;
			try {
				array = new org.json.JSONArray(content);
				content = array.toString().trim();
			} catch (JSONException e1) {

				e1.printStackTrace();
			}
		}


		Object returnresult = JSON.parse(content);

		if (!CheckUtil.isNotNull(returnresult)) {
			return resultList;
		}

		// A single object becomes a one-element list, while a fastjson array itself becomes the
		// result list.
		if (returnresult instanceof JSONObject) {
			Map<String, Object> item = (JSONObject) returnresult;
			resultList.add(item);
		} else if (returnresult instanceof com.alibaba.fastjson.JSONArray) {
			com.alibaba.fastjson.JSONArray array = (com.alibaba.fastjson.JSONArray) returnresult;
			resultList = (List) array;
		}

		return resultList;
	}

}
