package com.bj.vc.viewpagefragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bj.vc.AppTestBase;
import com.bj.vc.R;
import com.bj.vc.center.Exercise_DetailActivity;
import com.bj.vc.center.VideoActivity;
import com.bj.vc.login.LoginActivity;
import com.bokecc.sdk.mobile.demo.play.MediaPlayActivity;
import com.draremex.framwork.view.pullrefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.time.Duration;

public class NewsCentreTest extends AppTestBase {

	private static NewsFragmentActivity start() {
		return Robolectric.buildActivity(NewsFragmentActivity.class).setup().get();
	}

	private static View tab(NewsFragmentActivity a, int tab) {
		return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab).getView();
	}

	private static ListView list(NewsFragmentActivity a, int tab) {
		ListView lv = ((PullToRefreshListView) tab(a, tab).findViewById(R.id.list)).getRefreshableView();
		waitFor(() -> lv.getCount() > 0);
		return lv;
	}

	/** Clicks the list's item and returns the screen it starts. */
	private static Intent open(Activity a, ListView lv, int pos) {
		lv.getAdapter().getView(pos, null, lv).performClick();
		return shadowOf(a).getNextStartedActivity();
	}

	private static <T extends Activity> T show(Intent i, Class<T> c) {
		assertEquals(c.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(c, i).setup().get();
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** J13: the four tabs load their first pages, pulling up adds the next, items open their details. */
	@Test
	public void tabsLoadPagesAndOpenDetails() {
		NewsFragmentActivity a = start();
		ViewGroup tabs = a.findViewById(R.id.pagerindicator);
		String[] first = { "宝健举办健康讲座", "春季养生小知识", "健康课堂视频第1讲", "健康产品介绍PPT第1期" };
		for (int i = 0; i < 4; i++) {
			tabs.getChildAt(i).performClick();
			ListView lv = list(a, i);
			assertEquals(5, lv.getCount());
			assertEquals(first[i], ((TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.name)).getText());
		}
		tabs.getChildAt(0).performClick();
		PullToRefreshListView news = (PullToRefreshListView) tab(a, 0).findViewById(R.id.list);
		ListView lv = news.getRefreshableView();
		lv.setSelection(4);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		long t = SystemClock.uptimeMillis();
		float[] ys = { 400, 350, 0, 0 };
		for (int i = 0; i < 4; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i < 3 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP;
			news.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, action, 100, ys[i], 0));
		}
		waitFor(() -> lv.getCount() == 7);

		Intent detail = open(a, lv, 6);
		assertEquals(Exercise_DetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("507", detail.getStringExtra("auto"));
		Intent video = open(a, list(a, 2), 0);
		assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
		assertEquals("521", video.getStringExtra("auto"));
	}

	/** J13: a first page that fails shows the tap-to-retry view; a tap loads it. */
	@Test
	public void failedFirstPageRetriesOnTap() throws Exception {
		String port = System.getProperty("http.proxyPort");
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		NewsFragmentActivity a;
		View lay;
		try {
			a = start();
			View page = tab(a, 0);
			lay = page.findViewById(R.id.lay);
			waitFor(() -> lay.getVisibility() == View.VISIBLE);
			assertEquals(View.GONE, page.findViewById(R.id.list).getVisibility());
		} finally {
			System.setProperty("http.proxyPort", port);
		}
		lay.performClick();
		assertEquals(5, list(a, 0).getCount());
		assertEquals(View.GONE, lay.getVisibility());
	}

	/** J14: an article shows title, time and body; members only sends to login; a video article plays. */
	@Test
	public void articleDetail() {
		NewsFragmentActivity a = start();
		ListView lv = list(a, 0);
		Exercise_DetailActivity d = show(open(a, lv, 0), Exercise_DetailActivity.class);
		waitFor(() -> text(d, R.id.name).equals("宝健举办健康讲座"));
		assertEquals("宝健举办健康讲座", text(d, R.id.header_title));
		assertEquals("2015-06-20", text(d, R.id.time));
		assertEquals(View.GONE, d.findViewById(R.id.frame).getVisibility());
		WebView web = d.findViewById(R.id.web);
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("专家走进社区"));

		Exercise_DetailActivity member = show(open(a, lv, 1), Exercise_DetailActivity.class);
		waitFor(member::isFinishing);
		assertEquals("该内容仅限会员浏览，请先登录", ShadowToast.getTextOfLatestToast());
		assertEquals(LoginActivity.class.getName(), shadowOf(member).getNextStartedActivity().getComponent().getClassName());

		Exercise_DetailActivity v = show(open(a, lv, 2), Exercise_DetailActivity.class);
		ImageView pic = v.findViewById(R.id.pic);
		waitFor(() -> pic.getDrawable() != null);
		assertEquals(View.VISIBLE, v.findViewById(R.id.icon).getVisibility());
		v.findViewById(R.id.frame).performClick();
		Intent play = shadowOf(v).getNextStartedActivity();
		assertEquals(MediaPlayActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("VID0100", play.getStringExtra("auto"));
	}

	/** J15: a video fills from the server and its picture opens the player. */
	@Test
	public void videoDetail() {
		NewsFragmentActivity a = start();
		((ViewGroup) a.findViewById(R.id.pagerindicator)).getChildAt(2).performClick();
		VideoActivity v = show(open(a, list(a, 2), 1), VideoActivity.class);
		waitFor(() -> text(v, R.id.name).equals("健康课堂视频第2讲"));
		assertEquals("2015-04-19", text(v, R.id.time));
		ImageView pic = v.findViewById(R.id.pic);
		waitFor(() -> pic.getDrawable() != null);
		v.findViewById(R.id.frame).performClick();
		Intent play = shadowOf(v).getNextStartedActivity();
		assertEquals(MediaPlayActivity.class.getName(), play.getComponent().getClassName());
		assertEquals("VID0002", play.getStringExtra("auto"));
	}
}
