/*
 * Runs blocking requests through one shared IHttpRequest and parses each response with one shared
 * IProtocol into a list of maps. GET can read and write a database cache keyed by the cache id;
 * POST always goes to the network and is not cached. The timeout setup runs once, in the static
 * initializer, before any request.
 */
package com.draremex.client;

import com.draremex.framwork.http.cache.db.DBFactory;
import com.draremex.framwork.http.cache.db.IHttpDataDao;
import com.draremex.framwork.http.factory.HttpFactory;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.HttpData;
import com.draremex.framwork.http.protocol.IProtocol;
import com.draremex.framwork.http.protocol.ProtocolFactory;
import com.draremex.framwork.http.sync.IHttpRequest;
import com.draremex.framwork.util.CheckUtil;

import java.util.List;
import java.util.Map;

/**
 * 同步网络请求,结果解析为List
 */
public class AyncHttpClient {
	private static final IHttpRequest request = new HttpFactory().create();
	private static final IProtocol protocol = ProtocolFactory.create();

	static {
		request.initOutTime();
	}

	public static List<Map<String, Object>> get(String url, String dieId, boolean onlyFromNet) {
		return get(url, dieId, onlyFromNet, null);
	}

	/**
	 * 有缓存id且不是只从网络获取时,先取数据库缓存并回调dbHeader();
	 * 从网络取到的数据按缓存id存入数据库
	 */
	public static List<Map<String, Object>> get(String url, String dieId, boolean onlyFromNet, IHandler<?> handler) {
		// The cache DAO exists only when a cache id is given; without one, every call goes to the
		// network.
		IHttpDataDao dao = CheckUtil.isNotNullString(dieId) ? DBFactory.createDataDao() : null;
		if (CheckUtil.isNotNull(dao) && !onlyFromNet) {
			HttpData data = dao.findById(dieId);
			if (CheckUtil.isNotNull(data)) {
				// Tells the handler the result came from the database, then returns it without
				// touching the network.
				if (CheckUtil.isNotNull(handler)) {
					handler.dbHeader();
				}
				return protocol.toList(data.getContent());
			}
		}
		String content = request.get(url);
		List<Map<String, Object>> result = protocol.toList(content);
		// Saves the raw response only when parsing gives a non-empty list, so an empty result
		// leaves the earlier cached copy in place. Network-only calls still save.
		if (CheckUtil.isNotNull(dao) && CheckUtil.isNotNullList(result)) {
			HttpData data = new HttpData();
			data.setContent(content);
			dao.save(data, dieId);
		}
		return result;
	}

	public static List<Map<String, Object>> post(String url, Map<String, Object> params) {
		return protocol.toList(request.post(url, params));
	}
}
