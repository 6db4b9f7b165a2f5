/*
 * Callback base whose hooks all do nothing, so subclasses override only the ones they need.
 */
package com.draremex.framwork.http.handler;

public abstract class IHandler<T> {

	public void handler(T t) {
		return;
	}

	public void fail() {
		return;
	}

    public void finish() {
        return;
    }

    public void dbHeader() {
        return;
    }


}
