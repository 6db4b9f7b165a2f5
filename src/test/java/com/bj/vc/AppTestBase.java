/*
 * Shared base for the Robolectric tests. A stub HTTP server is started once per JVM, and the JVM's
 * http.proxyHost and http.proxyPort properties are pointed at it. Because answers arrive on
 * background threads, the helpers drain the main looper and sleep in rounds until a condition
 * holds or time runs out. Other helpers start screens, follow started intents, read and set text,
 * fetch list rows, log in and simulate pull-up gestures. offline breaks the proxy port for a while
 * so that requests fail.
 */
package com.bj.vc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bj.vc.login.LoginActivity;
import com.draremex.framwork.view.pullrefresh.PullToRefreshListView;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Starts the stand-in backend once and points the proxy setting at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/**
	 * Static, so it outlives single test classes; the null check in startServer keeps one instance
	 * per JVM.
	 */
	protected static StubServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		if (server == null) {
			server = StubServer.start(0);
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		}
	}

	/** Runs the main looper until cond holds, letting background requests answer. */
	protected static void waitFor(BooleanSupplier cond) {
		// Polls for up to 10 seconds: each round runs queued main-thread work, checks cond, then
		// sleeps 20 ms so background threads can post their results.
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in time");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Lets pending background work finish and its results reach the main thread. */
	protected static void idle() {
		// Has no condition: it always spends about 600 ms, about 30 rounds of 20 ms, then drains
		// once more for work posted during the last sleep.
		long end = System.currentTimeMillis() + 600;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs r with the proxy setting pointed at a closed port, so that the requests it makes fail. */
	protected static void offline(Runnable r) {
		// Port 1 normally has nothing listening, so proxied connections are refused; finally
		// restores the real port even if r throws.
		System.setProperty("http.proxyPort", "1");
		try {
			r.run();
		} finally {
			System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		}
	}

	/** Pulls up once while offline until the failure toast shows, then again until the list holds count rows. */
	protected static void pullUpAfterFailure(PullToRefreshListView p, String toast, int count) {
		offline(() -> {
			// The wait stays inside offline so the port is not restored before the failing request
			// has been made.
			pullUp(p);
			waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
		});
		pullUp(p);
		waitFor(() -> p.getRefreshableView().getCount() == count);
	}

	protected static <T extends Activity> T start(Class<T> c, Intent i) {
		return Robolectric.buildActivity(c, i).setup().get();
	}

	/** The intent a started last, which must be for screen c. */
	protected static Intent next(Activity a, Class<?> c) {
		// getNextStartedActivity removes the intent from the queue, so each start can be checked
		// once this way; if nothing was started, i is null and the next line throws.
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(c.getName(), i.getComponent().getClassName());
		return i;
	}

	protected static <T extends Activity> T open(Activity from, Class<T> to) {
		return start(to, next(from, to));
	}

	protected static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	protected static String text(Activity a, int id) {
		return text(a.getWindow().getDecorView(), id);
	}

	protected static void set(Activity a, int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	protected static View row(AdapterView<?> list, int pos) {
		return list.getAdapter().getView(pos, null, list);
	}

	protected static ListView list(Activity a, int id) {
		return ((PullToRefreshListView) a.findViewById(id)).getRefreshableView();
	}

	protected static String body(Activity a) {
		WebView web = a.findViewById(R.id.web);
		// The body comes from a request, so this waits; the HTML is read from loadDataWithBaseURL,
		// not loadData.
		waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		return shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	protected static LoginActivity login(LoginActivity a, String card, String pwd) {
		set(a, R.id.card, card);
		set(a, R.id.pwd, pwd);
		a.findViewById(R.id.ok).performClick();
		waitFor(a::isFinishing);
		return a;
	}

	protected static LoginActivity login() {
		return login(start(LoginActivity.class, null), "10000001", "123456");
	}

	protected static void drag(View v, float from, float to) {
		long t = SystemClock.uptimeMillis();
		// One gesture at x=100: down at from, ten evenly spaced moves, then up at to, one
		// millisecond apart; for 400 to 100 the moves run 370, 340, and so on down to 100.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
		for (int i = 1; i <= 10; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, 100, from + (to - from) * i / 10, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, 100, to, 0));
	}

	protected static void pullUp(PullToRefreshListView p) {
		ListView lv = p.getRefreshableView();
		// Selecting the last row puts the list at its bottom, so the upward drag is a pull-up; the
		// 100 ms idle lets the selection settle first.
		lv.setSelection(lv.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		drag(p, 400, 100);
	}
}
