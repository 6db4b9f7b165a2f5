/*
 * Carries a POST request's URL and parameter map plus the parsed response rows. with() returns a
 * new empty model, and setters return it for chaining.
 */
package com.draremex.framwork.http.model;

import java.util.List;
import java.util.Map;

public class PostModel {

	private String url;

	/**
	 * Stored by reference, so later changes to the caller's map show through getParams.
	 */
	private Map<String, Object> params;

	private List<Map<String, Object>> result;

	public static final PostModel with() {
		return new PostModel();
	}

	public Map<String, Object> getParams() {
		return params;
	}

	public PostModel setParams(Map<String, Object> params) {
		this.params = params;
		return this;
	}

	public String getUrl() {
		return url;
	}

	public PostModel setUrl(String url) {
		this.url = url;
		return this;
	}

	public List<Map<String, Object>> getResult() {
		return result;
	}

	public PostModel setResult(List<Map<String, Object>> result) {
		this.result = result;
		return this;
	}
}
