/*
 * Converts parameter maps to wire text, and parses response text into one map or a list of maps.
 */
package com.draremex.framwork.http.protocol;

import java.util.List;
import java.util.Map;

public interface IProtocol {

	public String fromMap(Map<String, Object> params);

	public Map<String, Object> toMap(String content);

	public List<Map<String, Object>> toList(String content);
	
}
