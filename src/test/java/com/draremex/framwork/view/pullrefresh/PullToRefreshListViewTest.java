/*
 * Tests the pull-up refresh of PullToRefreshListView. show builds a list of the given number of
 * rows in a fresh activity and counts onRefresh calls in the caller's array. The test then drags
 * the view to see when a refresh fires.
 */
package com.draremex.framwork.view.pullrefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ArrayAdapter;

import com.bj.vc.AppTestBase;

import org.junit.Test;

public class PullToRefreshListViewTest extends AppTestBase {

	private static PullToRefreshListView show(int rows, final int[] refreshes) {
		Activity activity = start(Activity.class, null);
		PullToRefreshListView list = new PullToRefreshListView(activity);
		String[] items = new String[rows];
		for (int i = 0; i < rows; i++) {
			items[i] = "第" + i + "条";
		}
		list.getRefreshableView().setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items));
		list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
			@Override
			public void onRefresh() {
				refreshes[0]++;
			}
		});
		activity.setContentView(list);
		idle();
		return list;
	}

	@Test
	public void pullingUpAtTheEndRefreshes() {
		// The counter is shared by both lists, so the later asserts compare against 1 rather than
		// 0.
		int[] refreshes = { 0 };
		PullToRefreshListView list = show(3, refreshes);
		// With only three rows the list is already at its end, which is the state a pull-up needs.
		assertTrue(list.isReadyForPullUp());
		// This drag and the later one differ only in their end, 100 against 380, so the distance
		// decides whether a refresh fires.
		drag(list, 400, 100);
		assertEquals(1, refreshes[0]);
		assertTrue(list.isRefreshing());
		list.onRefreshComplete();
		assertFalse(list.isRefreshing());
		assertEquals(0, list.getScrollY());
		// a short pull springs back without refreshing
		drag(list, 400, 380);
		assertEquals(1, refreshes[0]);
		// a long list shown from its top is not at its end
		list = show(100, refreshes);
		assertFalse(list.isReadyForPullUp());
		drag(list, 400, 100);
		assertEquals(1, refreshes[0]);
	}
}
