/*
 * Tests the activity list opened with the auto extra 105 against the server's fixed data. It has
 * three rows, and the first opens a detail screen with title, date and HTML body. A page load that
 * fails must be requested again.
 */
package com.bj.vc.center;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.bj.vc.AppTestBase;
import com.bj.vc.R;
import com.draremex.framwork.view.pullrefresh.PullToRefreshListView;

import org.junit.Test;

public class HotEventTest extends AppTestBase {

	/** J16 */
	@Test
	public void eventsListOpensDetail() {
		ExerciseActivity a = start(ExerciseActivity.class, new Intent().putExtra("auto", "105"));
		ListView lv = list(a, R.id.search_result_list);
		waitFor(() -> lv.getCount() == 3);
		row(lv, 0).performClick();
		HotEventActivity e = open(a, HotEventActivity.class);
		waitFor(() -> text(e, R.id.name).equals("夏日健康跑火热报名中"));
		assertEquals("2015-07-10", text(e, R.id.time));
		assertTrue(body(e).contains("夏日健康跑"));
	}

	/** J16: a page that failed to come is asked for again */
	@Test
	public void failedPageIsAskedAgain() {
		ExerciseActivity a = start(ExerciseActivity.class, new Intent().putExtra("auto", "105"));
		PullToRefreshListView p = a.findViewById(R.id.search_result_list);
		waitFor(() -> p.getRefreshableView().getCount() == 3);
		// Three rows, a failed pull-up, then a retry; the fourth row comes from the page that
		// failed.
		pullUpAfterFailure(p, "获取数据失败", 4);
	}
}
