package com.bj.vc.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.bj.vc.AppTestBase;
import com.bj.vc.R;
import com.draremex.framwork.view.pullrefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class CompanyTest extends AppTestBase {

	private static <T extends Activity> T start(Class<T> c, Intent i) {
		return Robolectric.buildActivity(c, i).setup().get();
	}

	private static Intent module(String auto) {
		return new Intent().putExtra("auto", auto);
	}

	/** Waits for the list's items, clicks one and returns the screen it starts. */
	private static Intent open(Activity a, AdapterView<?> list, int count, int pos) {
		waitFor(() -> list.getCount() == count);
		list.getAdapter().getView(pos, null, list).performClick();
		return shadowOf(a).getNextStartedActivity();
	}

	private static String body(Activity a) {
		WebView web = a.findViewById(R.id.web);
		waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		return shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** J17: banner, description and sub-modules; a sub-module opens its screen. */
	@Test
	public void walkIntoCompany() {
		RunInBJActivity a = start(RunInBJActivity.class, module("101"));
		ViewPager pager = a.findViewById(R.id.pager);
		waitFor(() -> pager.getAdapter() != null);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(2, ((ViewGroup) a.findViewById(R.id.viewPoints)).getChildCount());
		assertTrue(body(a).contains("健康 成就于人生价值"));
		assertEquals("健康 成就于人生价值", text(a, R.id.name));
		Intent about = open(a, a.findViewById(R.id.grid), 3, 0);
		assertEquals(AboutComActivity.class.getName(), about.getComponent().getClassName());
		assertEquals("111", about.getStringExtra("auto"));
	}

	/** J18: the company grid opens an article; the company profile shows its article. */
	@Test
	public void companyArticles() {
		BJComActivity a = start(BJComActivity.class, module("102"));
		Intent next = open(a, a.findViewById(R.id.grid), 3, 0);
		assertEquals(TsDetailActivity.class.getName(), next.getComponent().getClassName());
		TsDetailActivity ts = start(TsDetailActivity.class, next);
		assertEquals("健康理念", text(ts, R.id.header_title));
		assertTrue(body(ts).contains("预防胜于治疗"));
		assertTrue(body(start(AboutComActivity.class, module("111"))).contains("专注于健康产业"));
	}

	/** J19: the park list opens a picture pager showing n/total and each picture's text. */
	@Test
	public void parkPanorama() {
		Rural_landscape a = start(Rural_landscape.class, module("103"));
		ListView lv = ((PullToRefreshListView) a.findViewById(R.id.search_result_list)).getRefreshableView();
		Rural_Detail d = start(Rural_Detail.class, open(a, lv, 3, 0));
		assertEquals("园区大门", text(d, R.id.header_title));
		waitFor(() -> text(d, R.id.num).equals("1/3"));
		assertEquals("园区大门 第1张", text(d, R.id.detail));
		((ViewPager) d.findViewById(R.id.pager)).setCurrentItem(1);
		assertEquals("2/3", text(d, R.id.num));
		assertEquals("园区大门 第2张", text(d, R.id.detail));
	}
}
