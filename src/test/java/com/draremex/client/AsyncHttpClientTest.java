/*
 * Exercises the asynchronous GET client against the news list service. The cases are a normal
 * page, an empty page reported as a failure, and the cache keyed by an id, which is read or
 * skipped depending on the net-only flag. Calls records each callback in order so the tests can
 * compare the whole sequence.
 */
package com.draremex.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.bj.vc.AppTestBase;
import com.bj.vc.bjUrl.bjUrl;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.GetModel;

import org.junit.Test;

public class AsyncHttpClientTest extends AppTestBase {

	/** Records the callbacks a request made, and whether each ran on the main thread. */
	static class Calls<T> extends IHandler<T> {
		T result;
		/**
		 * Callback names joined with semicolons, e.g. dbHeader;handler;finish; for a reply served
		 * from the cache.
		 */
		String seen = "";
		/**
		 * Starts true and is ANDed with the looper check on every handler, fail and finish call,
		 * so one call off the main thread leaves it false.
		 */
		boolean main = true;

		private void call(String name) {
			seen += name + ";";
			main &= Looper.myLooper() == Looper.getMainLooper();
		}

		@Override
		public void handler(T t) {
			result = t;
			call("handler");
		}

		@Override
		public void fail() {
			call("fail");
		}

		@Override
		public void finish() {
			call("finish");
		}

		@Override
		public void dbHeader() {
			// Not routed through call, so it adds to seen but has no effect on main.
			seen += "dbHeader;";
		}
	}

	@Test
	public void listThenEmptyReplyFails() {
		final Calls<GetModel> ok = new Calls<GetModel>();
		AsyncHttpClient.getAsyncNoCache(bjUrl.zx_list + "&optionid=187&page=1&row=3", ok);
		waitFor(() -> ok.seen.contains("finish"));
		assertEquals("handler;finish;", ok.seen);
		assertTrue(ok.main);
		assertEquals(3, ok.result.getResult().size());
		assertEquals("501", ok.result.getResult().get(0).get("auto_id"));

		final Calls<GetModel> empty = new Calls<GetModel>();
		// Page 99 has no rows, and an empty result is reported through fail rather than handler.
		AsyncHttpClient.getAsyncNoCache(bjUrl.zx_list + "&optionid=187&page=99&row=3", empty);
		waitFor(() -> empty.seen.contains("finish"));
		assertEquals("fail;finish;", empty.seen);
		assertTrue(empty.main);
	}

	@Test
	public void cacheIdServesStoredResponse() {
		final Calls<GetModel> net = new Calls<GetModel>();
		AsyncHttpClient.getAsync(bjUrl.zx_list + "&optionid=187&page=1&row=2", "zx187", false, net);
		waitFor(() -> net.seen.contains("finish"));
		assertEquals("handler;finish;", net.seen);

		// same cache id, another page: the stored first page comes back
		final Calls<GetModel> cached = new Calls<GetModel>();
		AsyncHttpClient.getAsync(bjUrl.zx_list + "&optionid=187&page=2&row=2", "zx187", false, cached);
		waitFor(() -> cached.seen.contains("finish"));
		assertEquals("dbHeader;handler;finish;", cached.seen);
		assertEquals("501", cached.result.getResult().get(0).get("auto_id"));

		// only from the net: the cache is not read
		final Calls<GetModel> fresh = new Calls<GetModel>();
		AsyncHttpClient.getAsync(bjUrl.zx_list + "&optionid=187&page=2&row=2", "zx187", true, fresh);
		waitFor(() -> fresh.seen.contains("finish"));
		assertFalse(fresh.seen.contains("dbHeader"));
		assertEquals("503", fresh.result.getResult().get(0).get("auto_id"));
	}
}
