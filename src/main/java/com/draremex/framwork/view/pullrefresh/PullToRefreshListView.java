package com.draremex.framwork.view.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.draremex.framwork.view.pullrefresh.internal.EmptyViewMethodAccessor;

/**
 * 可上拉/下拉刷新的ListView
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
		ListView lv = new InternalListView(context, attrs);
		lv.setId(android.R.id.list);
		lv.setVisibility(View.VISIBLE);
		return lv;
	}

	/**
	 * 空数据时显示的View,放在列表之上
	 */
	public void setEmptyView(View emptyView) {
		if (emptyView.getParent() instanceof ViewGroup) {
			((ViewGroup) emptyView.getParent()).removeView(emptyView);
		}
		getRefreshableViewHolder().addView(emptyView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		((EmptyViewMethodAccessor) refreshableView).setEmptyViewInternal(emptyView);
	}

	@Override
	public boolean isReadyForPullDown() {
		ListView lv = refreshableView;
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
			View lastView = lv.getChildAt(last - lv.getFirstVisiblePosition());
			return lastView != null && lastView.getBottom() <= lv.getHeight();
		}
		return false;
	}

	class InternalListView extends ListView implements EmptyViewMethodAccessor {

		public InternalListView(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		@Override
		public void setEmptyView(View emptyView) {
			PullToRefreshListView.this.setEmptyView(emptyView);
		}

		@Override
		public void setEmptyViewInternal(View emptyView) {
			super.setEmptyView(emptyView);
		}
	}
}
