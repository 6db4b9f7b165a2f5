/*
 * Lets callers obtain an IHttpRequest without naming its implementation.
 */
package com.draremex.framwork.http.factory;

import com.draremex.framwork.http.sync.IHttpRequest;

public interface IHttpFactory {

	public IHttpRequest create();
}
