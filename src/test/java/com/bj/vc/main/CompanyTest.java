/*
 * Drives the three company module screens, each opened with its module code in the "auto" extra.
 * It checks the pages they load, where the first grid or list row leads, and the detail screens
 * that follow. walkIntoCompany also checks that full teardown leaves the activity's handler with
 * no pending runnable.
 */
package com.bj.vc.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.bj.vc.AppTestBase;
import com.bj.vc.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class CompanyTest extends AppTestBase {

	/**
	 * Every module screen reads its code from the "auto" extra, so each test starts through this.
	 */
	private static Intent module(String auto) {
		return new Intent().putExtra("auto", auto);
	}

	/**
	 * Clicking before the adapter holds all count rows could hit an empty list, so the wait comes
	 * first; row 0 is the only one the tests trace.
	 */
	private static void first(AdapterView<?> list, int count) {
		waitFor(() -> list.getCount() == count);
		row(list, 0).performClick();
	}

	/** J17 */
	@Test
	public void walkIntoCompany() {
		ActivityController<RunInBJActivity> c = Robolectric.buildActivity(RunInBJActivity.class, module("101")).setup();
		RunInBJActivity a = c.get();
		ViewPager pager = a.findViewById(R.id.pager);
		// The adapter may not exist right after setup, so the page and dot counts below are read
		// only once it does.
		waitFor(() -> pager.getAdapter() != null);
		assertEquals(2, pager.getAdapter().getCount());
		assertEquals(2, ((ViewGroup) a.findViewById(R.id.viewPoints)).getChildCount());
		assertTrue(body(a).contains("健康 成就于人生价值"));
		assertEquals("健康 成就于人生价值", text(a, R.id.name));
		first(a.findViewById(R.id.grid), 3);
		assertEquals("111", next(a, AboutComActivity.class).getStringExtra("auto"));
		// Only the full teardown, not just a pause, is what the next line's handler check is meant
		// to follow.
		c.pause().stop().destroy();
		assertFalse(a.handler.hasCallbacks(a.runnable));
	}

	/** J18 */
	@Test
	public void companyArticles() {
		BJComActivity a = start(BJComActivity.class, module("102"));
		first(a.findViewById(R.id.grid), 3);
		TsDetailActivity ts = open(a, TsDetailActivity.class);
		assertEquals("健康理念", text(ts, R.id.header_title));
		assertTrue(body(ts).contains("预防胜于治疗"));
		assertTrue(body(start(AboutComActivity.class, module("111"))).contains("专注于健康产业"));
	}

	/** J19 */
	@Test
	public void parkPanorama() {
		Rural_landscape a = start(Rural_landscape.class, module("103"));
		first(list(a, R.id.search_result_list), 3);
		Rural_Detail d = open(a, Rural_Detail.class);
		assertEquals("园区大门", text(d, R.id.header_title));
		// The counter reads current/total with a 1-based current, so position 0 shows 1/3 and
		// position 1 below shows 2/3.
		waitFor(() -> text(d, R.id.num).equals("1/3"));
		assertEquals("园区大门 第1张", text(d, R.id.detail));
		((ViewPager) d.findViewById(R.id.pager)).setCurrentItem(1);
		assertEquals("2/3", text(d, R.id.num));
		assertEquals("园区大门 第2张", text(d, R.id.detail));
	}
}
