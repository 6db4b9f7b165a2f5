/*
 * A horizontally scrolling tab strip. HorizontalScrollView holds a single child, so the tabs live
 * in an inner horizontal row created by every constructor. Each adapter rebuild clears the row,
 * adds one view per item tagged with its id, and selects the first. A click marks the tapped view
 * selected and unselects the previous one before calling the listener.
 */
package com.melvalix.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.draremex.framwork.util.CheckUtil;

/**
 * 动态Adapter加载的轮播图
 * 
 */
public class TabScrollview extends HorizontalScrollView {
	private BaseAdapter adapter;
	private LinearLayout row;
	private int i = 0;
	private View oldView;
	private AdapterView.OnItemClickListener listener;

	public TabScrollview(Context context) {
		super(context);
		init(context);
	}

	public TabScrollview(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TabScrollview(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public BaseAdapter getAdapter() {
		return adapter;
	}

	/**
	 * Must run in every constructor so that `row` exists before `setGravity` or `setAdapter` touch
	 * it.
	 */
	private void init(Context context) {
		row = new LinearLayout(context);
		FrameLayout.LayoutParams parmas = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		row.setLayoutParams(parmas);
		row.setOrientation(LinearLayout.HORIZONTAL);
		row.setGravity(Gravity.BOTTOM);
		addView(row);
	}

	/**
	 * Sets how tabs align inside the row, not the scroll view; the default is bottom.
	 */
	public TabScrollview setGravity(int gravity) {
		row.setGravity(gravity);
		return this;
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		if (CheckUtil.isNotNull(listener)) {
			this.listener = listener;
		}
	}

	public void setAdapter(BaseAdapter adapter) {
		if (CheckUtil.isNotNull(adapter)) {
			this.adapter = adapter;
			initView();
		}
	}

	/**
	 * 初始化所有Tab
	 */
	private void initView() {
		row.removeAllViews();
		int count = adapter.getCount();
		for (i = 0; i < count; i++) {
			final View view = adapter.getView(i, null, row);
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setSeleted(v);
					if (CheckUtil.isNotNull(listener)) {
						int position = (Integer) v.getTag();
						listener.onItemClick(null, v, position, position);
					}
				}
			});
			// The item id is used as the row index, so ids must match positions 0..count-1 in
			// order.
			final int position = (int) adapter.getItemId(i);
			view.setTag(position);
			row.addView(view, position);
		}
		if (count != 0) {
			setSeletedPosition(0);
		}
	}

	/**
	 * Indexes into the inner row, not the scroll view, whose only child is the row.
	 */
	public void setSeletedPosition(int position) {
		View view = row.getChildAt(position);
		setSeleted(view);
	}

	private void setSeleted(View v) {
		if (oldView != null) {
			oldView.setSelected(false);
		}
		oldView = v;
		oldView.setSelected(true);
	}
}
