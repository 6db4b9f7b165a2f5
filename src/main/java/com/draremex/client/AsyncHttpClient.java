/*
 * Packages a request into a GetModel or PostModel and hands it to a new AsyncController with the
 * matching dispose object, which runs the request and reports to the handler. GET supports a cache
 * id and a network-only switch; POST sends a parameter map without either.
 */
package com.draremex.client;

import com.draremex.framwork.http.async.AsyncController;
import com.draremex.framwork.http.async.SyncGetDispose;
import com.draremex.framwork.http.async.SyncPostDispose;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.GetModel;
import com.draremex.framwork.http.model.PostModel;

import java.util.Map;

/**
 * 异步网络请求,结果在主线程回调IHandler
 */
public class AsyncHttpClient {

	/**
	 * 异步GET
	 * @param dieId 缓存id,为空时不缓存
	 * @param onlyFromNet 为true时只从网络获取
	 */
	public static void getAsync(String url, String dieId, boolean onlyFromNet, IHandler<GetModel> handler) {
		GetModel get = GetModel.with().setUrl(url).setDieId(dieId).setOnlyFromNet(onlyFromNet);
		AsyncController.with().setiDispose(SyncGetDispose.with().setGetModel(get).setHandler(handler)).excute();
	}

	public static void getAsyncNoCache(String url, IHandler<GetModel> handler) {
		// Passes no cache id and sets network-only, so neither cache path applies.
		getAsync(url, null, true, handler);
	}

	public static void postAsync(String url, Map<String, Object> params, IHandler<PostModel> handler) {
		PostModel post = PostModel.with().setUrl(url).setParams(params);
		AsyncController.with().setiDispose(SyncPostDispose.with().setPostModel(post).setHandler(handler)).excute();
	}
}
