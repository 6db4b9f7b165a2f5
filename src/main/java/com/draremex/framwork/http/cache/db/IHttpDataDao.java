/*
 * Contract for the database cache of request results, keyed by a string id the caller chooses.
 */
package com.draremex.framwork.http.cache.db;

import com.draremex.framwork.http.model.HttpData;

/**
 * 网络请求结果的数据库缓存
 */
public interface IHttpDataDao {

	/**
	 * 按id保存(已有则替换),记下保存时间
	 */
	void save(HttpData data, String id);

	HttpData findById(String id);

	/**
	 * 删除保存时间超过dieTime毫秒的数据
	 */
	void deleteDieData(long dieTime);
}
