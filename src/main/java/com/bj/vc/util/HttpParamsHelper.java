/*
 * Collects query parameters in insertion order and renders them as URL-encoded key=value pairs,
 * each prefixed with "&".
 */
package com.bj.vc.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数，拼在url后面
 */
public class HttpParamsHelper {

	private Map<String, Object> params = new LinkedHashMap<String, Object>();

	public void put(String key, Object value) {
		// Null values are dropped, so that key is left out entirely.
		if (value != null) {
			params.put(key, value);
		}
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, Object> e : params.entrySet()) {
			// Each pair starts with "&"; for example, put("q", "a b") renders "&q=a+b". Keys are
			// not encoded.
			sb.append("&").append(e.getKey()).append("=");
			try {
				sb.append(URLEncoder.encode(e.getValue().toString(), "UTF-8"));
			} catch (UnsupportedEncodingException ex) {
				// Falls back to the raw value if the UTF-8 encoding is reported as unsupported.
				sb.append(e.getValue());
			}
		}
		return sb.toString();
	}
}
