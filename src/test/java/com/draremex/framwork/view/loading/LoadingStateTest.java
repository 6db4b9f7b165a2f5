/*
 * Checks two framework pieces under Robolectric. The first is the loading view that an ILoad from
 * LoadFactory shows, fails with a retry click and hides on the activity's layout. The second is
 * AsyncController, whose doBackground result reaches refreshUI; that test records each callback's
 * thread and compares it with the main looper's thread.
 */
package com.draremex.framwork.view.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bj.vc.AppTestBase;
import com.draremex.framwork.http.async.AsyncController;
import com.draremex.framwork.http.async.IAsyncDispose;
import com.draremex.test.R;

import org.junit.Test;

public class LoadingStateTest extends AppTestBase {

	@Test
	public void showsFailsWithRetryAndGoes() {
		Activity activity = start(Activity.class, null);
		activity.setContentView(R.layout.loading_view);
		View view = activity.findViewById(R.id.loadingView);
		ILoad load = LoadFactory.newsLoad(activity);
		load.loading();
		assertEquals(View.VISIBLE, view.getVisibility());
		assertEquals("正在加载...", ((TextView) view.findViewById(R.id.initText)).getText().toString());
		// The one-element array lets the anonymous listener count calls, and the click below must
		// take it from 0 to exactly 1.
		final int[] refreshed = { 0 };
		load.loadingFail(new ILoadingRefresh() {
			@Override
			public void refresh() {
				refreshed[0]++;
			}
		});
		view.performClick();
		assertEquals(1, refreshed[0]);
		load.dimiss();
		assertEquals(View.GONE, view.getVisibility());
	}

	@Test
	public void asyncControllerWorksInBackgroundAndAnswersOnMain() {
		final Thread[] threads = new Thread[2];
		AsyncController.with().setiDispose(new IAsyncDispose<String>() {
			@Override
			public String doBackground() {
				threads[0] = Thread.currentThread();
				return "ok";
			}

			@Override
			public void refreshUI(String str) {
				assertEquals("ok", str);
				threads[1] = Thread.currentThread();
			}
		}).excute();
		// threads[1] is set last, in refreshUI, so once it is non-null both threads have been
		// recorded.
		waitFor(() -> threads[1] != null);
		assertNotSame(Looper.getMainLooper().getThread(), threads[0]);
		assertSame(Looper.getMainLooper().getThread(), threads[1]);
	}
}
