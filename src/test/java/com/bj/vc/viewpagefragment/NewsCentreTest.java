/*
 * Tests the news centre's four pager tabs, each loading a first page of five rows, plus pull-up
 * paging and a retry after a failed first load. It also covers a tab fragment made visible before
 * it has a view, and the article and video detail screens, including members-only content and
 * sharing before data arrives. tab() finds a tab's fragment by the tag FragmentPagerAdapter gives
 * it, and page() waits for that tab's list to fill.
 */
package com.bj.vc.viewpagefragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.bj.vc.AppTestBase;
import com.bj.vc.R;
import com.bj.vc.center.Exercise_DetailActivity;
import com.bj.vc.center.VideoActivity;
import com.bj.vc.login.LoginActivity;
import com.bj.vc.main.news.KWFragment;
import com.bokecc.sdk.mobile.demo.play.MediaPlayActivity;
import com.draremex.framwork.view.pullrefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

public class NewsCentreTest extends AppTestBase {

	private static View tab(NewsFragmentActivity a, int tab) {
		// FragmentPagerAdapter tags each fragment android:switcher:<pager id>:<position>, so tab 2
		// is found under the pager id followed by :2. A tab not yet created has no fragment, so
		// getView fails here.
		return a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab).getView();
	}

	private static ListView page(NewsFragmentActivity a, int tab) {
		ListView lv = ((PullToRefreshListView) tab(a, tab).findViewById(R.id.list)).getRefreshableView();
		waitFor(() -> lv.getCount() > 0);
		return lv;
	}

	/** J13 */
	@Test
	public void tabsLoadPagesAndOpenDetails() {
		NewsFragmentActivity a = start(NewsFragmentActivity.class, null);
		ViewGroup tabs = a.findViewById(R.id.pagerindicator);
		String[] first = { "宝健举办健康讲座", "春季养生小知识", "健康课堂视频第1讲", "健康产品介绍PPT第1期" };
		for (int i = 0; i < 4; i++) {
			tabs.getChildAt(i).performClick();
			ListView lv = page(a, i);
			assertEquals(5, lv.getCount());
			assertEquals(first[i], text(row(lv, 0), R.id.name));
		}
		tabs.getChildAt(0).performClick();
		PullToRefreshListView news = (PullToRefreshListView) tab(a, 0).findViewById(R.id.list);
		ListView lv = news.getRefreshableView();
		// The first page has 5 rows; one pull-up brings the count to 7, and the last new row, at
		// index 6, carries auto 507.
		pullUp(news);
		waitFor(() -> lv.getCount() == 7);
		row(lv, 6).performClick();
		assertEquals("507", next(a, Exercise_DetailActivity.class).getStringExtra("auto"));
	}

	/** J13 */
	@Test
	public void failedFirstPageRetriesOnTap() throws Exception {
		// A port taken from a server socket that is closed at once has nothing listening, so
		// pointing the HTTP proxy at it makes the first page load fail.
		String port = System.getProperty("http.proxyPort");
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
		}
		NewsFragmentActivity a;
		View lay;
		try {
			a = start(NewsFragmentActivity.class, null);
			View page = tab(a, 0);
			lay = page.findViewById(R.id.lay);
			waitFor(() -> lay.getVisibility() == View.VISIBLE);
			assertEquals(View.GONE, page.findViewById(R.id.list).getVisibility());
		} finally {
			// The old port is restored before the retry tap, so the retried load can reach the
			// server.
			System.setProperty("http.proxyPort", port);
		}
		lay.performClick();
		assertEquals(5, page(a, 0).getCount());
		// After a successful retry the error layout is hidden again.
		assertEquals(View.GONE, lay.getVisibility());
	}

	/** J13: a tab shown first, whose visible hint comes before its view, loads its page */
	@Test
	public void tabShownFirstLoads() {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		KWFragment kw = new KWFragment();
		// Setting the visible hint before the fragment is added puts the hint ahead of its view;
		// the wait passes only if the page still loads.
		kw.setUserVisibleHint(true);
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, kw).commit();
		waitFor(() -> kw.getView() != null
				&& ((PullToRefreshListView) kw.getView().findViewById(R.id.list)).getRefreshableView().getCount() == 5);
	}

	/** J14 */
	@Test
	public void articleDetail() {
		NewsFragmentActivity a = start(NewsFragmentActivity.class, null);
		ListView lv = page(a, 0);
		row(lv, 0).performClick();
		Exercise_DetailActivity d = open(a, Exercise_DetailActivity.class);
		waitFor(() -> text(d, R.id.name).equals("宝健举办健康讲座"));
		assertEquals("宝健举办健康讲座", text(d, R.id.header_title));
		assertEquals("2015-06-20", text(d, R.id.time));
		assertEquals(View.GONE, d.findViewById(R.id.frame).getVisibility());
		assertTrue(body(d).contains("专家走进社区"));

		row(lv, 1).performClick();
		Exercise_DetailActivity member = open(a, Exercise_DetailActivity.class);
		// A members-only row finishes the detail screen with a toast and hands over to login
		// instead of showing content.
		waitFor(member::isFinishing);
		assertEquals("该内容仅限会员浏览，请先登录", ShadowToast.getTextOfLatestToast());
		next(member, LoginActivity.class);

		row(lv, 2).performClick();
		Exercise_DetailActivity v = open(a, Exercise_DetailActivity.class);
		ImageView pic = v.findViewById(R.id.pic);
		waitFor(() -> pic.getDrawable() != null);
		assertEquals(View.VISIBLE, v.findViewById(R.id.icon).getVisibility());
		v.findViewById(R.id.frame).performClick();
		assertEquals("VID0100", next(v, MediaPlayActivity.class).getStringExtra("auto"));
	}

	/** J15 */
	@Test
	public void videoDetail() {
		NewsFragmentActivity a = start(NewsFragmentActivity.class, null);
		((ViewGroup) a.findViewById(R.id.pagerindicator)).getChildAt(2).performClick();
		row(page(a, 2), 1).performClick();
		VideoActivity v = open(a, VideoActivity.class);
		waitFor(() -> text(v, R.id.name).equals("健康课堂视频第2讲"));
		assertEquals("2015-04-19", text(v, R.id.time));
		ImageView pic = v.findViewById(R.id.pic);
		waitFor(() -> pic.getDrawable() != null);
		v.findViewById(R.id.frame).performClick();
		assertEquals("VID0002", next(v, MediaPlayActivity.class).getStringExtra("auto"));
	}

	/** J14, J15: share tapped before the detail has come */
	@Test
	public void shareBeforeDetailLoads() {
		// With no network the detail never arrives, so tapping share must start nothing; both
		// detail screens get the same article code.
		offline(() -> {
			Intent in = new Intent().putExtra("auto", "501");
			for (Activity d : new Activity[] { start(Exercise_DetailActivity.class, in), start(VideoActivity.class, in) }) {
				idle();
				d.findViewById(R.id.header_right_but).performClick();
				assertNull(shadowOf(d).getNextStartedActivity());
			}
		});
	}
}
