/*
 * Synchronous request contract: get and post return the response as a String, and initOutTime
 * loads the timeout settings.
 */
package com.draremex.framwork.http.sync;

import java.util.Map;

/**
 * 同步网络请求基类
 */
public interface IHttpRequest {

    public String get(String url);

    public void initOutTime();

    public String post(String url, Map<String, Object> params);

}
