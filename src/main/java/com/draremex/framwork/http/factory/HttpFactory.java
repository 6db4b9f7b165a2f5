/*
 * create returns one HttpApacheImpl, built along with the factory and shared by every caller.
 */
package com.draremex.framwork.http.factory;

import com.draremex.framwork.http.sync.HttpApacheImpl;
import com.draremex.framwork.http.sync.IHttpRequest;

/**
 * 网络请求类的生产厂家
 */
public class HttpFactory implements IHttpFactory {

	private IHttpRequest request = new HttpApacheImpl();

	@Override
	public IHttpRequest create() {
		return request;
	}


}
