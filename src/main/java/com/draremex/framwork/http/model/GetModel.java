/*
 * Carries the settings and the result of a GET request. with() creates an empty instance, and each
 * setter returns it so that calls can be chained.
 */
package com.draremex.framwork.http.model;

import java.util.List;
import java.util.Map;

public class GetModel {

	private String url;

	private String dieId;
	
	private boolean onlyFromNet;

	/**
	 * Parsed response rows, each row a map of field names to values; null until setResult is
	 * called.
	 */
	private List<Map<String, Object>> result;

	public static final GetModel with() {

		return new GetModel();
	}

	public String getDieId() {
		return dieId;
	}

	public GetModel setDieId(String dieId) {
		this.dieId = dieId;
		return this;
	}

	public String getUrl() {
		return url;
	}

	public GetModel setUrl(String url) {
		this.url = url;
		return this;
	}

	public List<Map<String, Object>> getResult() {
		return result;
	}

	public GetModel setResult(List<Map<String, Object>> result) {
		this.result = result;
		return this;
	}

	public boolean isOnlyFromNet() {
		return onlyFromNet;
	}

	public GetModel setOnlyFromNet(boolean onlyFromNet) {
		this.onlyFromNet = onlyFromNet;
		return this;
	}
	
}
