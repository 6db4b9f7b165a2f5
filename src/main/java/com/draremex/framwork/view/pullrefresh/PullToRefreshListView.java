/*
 * ListView form of the pull-to-refresh layout, which judges readiness from the list's first and
 * last visible children.
 */
package com.draremex.framwork.view.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * 可上拉刷新的ListView
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		ListView lv = new ListView(context, attrs);
		// Gives the created list the standard list id, so findViewById with android.R.id.list
		// finds it.
		lv.setId(android.R.id.list);
		return lv;
	}

	@Override
	public boolean isReadyForPullDown() {
		ListView lv = refreshableView;
		// An empty list counts as being at both ends.
		if (lv.getCount() == 0) {
			return true;
		}
		if (lv.getFirstVisiblePosition() == 0) {
			View first = lv.getChildAt(0);
			return first != null && first.getTop() >= 0;
		}
		return false;
	}

	@Override
	public boolean isReadyForPullUp() {
		ListView lv = refreshableView;
		int count = lv.getCount();
		if (count == 0) {
			return true;
		}
		int last = lv.getLastVisiblePosition();
		if (last == count - 1) {
			// getChildAt counts only visible children, so the adapter position is offset by the
			// first visible one. Last 19 with first 12 reads child 7.
			View lastView = lv.getChildAt(last - lv.getFirstVisiblePosition());
			// Ready only when the last item is fully shown, with its bottom at or above the list's
			// bottom edge.
			return lastView != null && lastView.getBottom() <= lv.getHeight();
		}
		return false;
	}
}
