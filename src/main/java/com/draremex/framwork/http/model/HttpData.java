/*
 * One cached request result: the id it was saved under and its content text, as filled in by the
 * database cache.
 */
package com.draremex.framwork.http.model;

/**
 * 数据库中缓存的网络请求结果
 */
public class HttpData {

	private String id;
	private String content;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
