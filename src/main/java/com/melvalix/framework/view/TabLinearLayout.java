/*
 * Lays out one child per adapter item in a LinearLayout and keeps exactly one marked selected.
 * `setAdapter` and `notifyDataSetChanged` rebuild every child and select the first. A click
 * selects the tapped view and reports its position to the listener.
 */
package com.melvalix.framework.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.vc.R;
import com.draremex.framwork.util.CheckUtil;

/**
 * 动态Adapter加载的轮播图
 * 
 */
public class TabLinearLayout extends LinearLayout {
	private BaseAdapter adapter;
	private int i = 0;
	private View oldView;
	private AdapterView.OnItemClickListener listener;
	/**
	 * When set, each item must contain a TextView with id `sort_item_text`, which is recoloured on
	 * selection changes.
	 */
	public boolean recolorText = false;

	public TabLinearLayout(Context context) {
		super(context);
	}

	public TabLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseAdapter getAdapter() {
		return adapter;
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

	public void setSeletedPosition(int position) {
		// An out-of-range position yields a null child; the old view is then only deselected.
		View view = getChildAt(position);
		setSeleted(view);
	}

	private void setSeleted(View v) {
		if (oldView != null) {
			oldView.setSelected(false);
			if (recolorText) {
				TextView text=(TextView) oldView.findViewById(R.id.sort_item_text);
				text.setTextColor(Color.parseColor("#666666"));
			}
		}
		oldView = v;
		if (oldView != null) {
			oldView.setSelected(true);
			if (recolorText) {
				TextView text=(TextView) oldView.findViewById(R.id.sort_item_text);
				text.setTextColor(Color.parseColor("#FFFFFF"));
			}
		}
	}

	/**
	 * 初始化所有Tab
	 */
	private void initView() {
		int count = adapter.getCount();
		for (i = 0; i < count; i++) {
			final View view = adapter.getView(i, null, this);
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setSeleted(v);
					// The listener receives a null parent, and the tag as both position and id.
					int position = (Integer) v.getTag();
					if (CheckUtil.isNotNull(listener)) {
						listener.onItemClick(null, v, position, position);
					}
				}
			});
			// The item id doubles as the insertion index, so ids must run 0..count-1 in order or
			// addView gets an invalid index.
			final int position = (int) adapter.getItemId(i);
			view.setTag(position);
			addView(view, position);
		}
		if (count != 0) {
			setSeletedPosition(0);
		}
	}

	public void notifyDataSetChanged() {
		// Removes children without requesting layout; `initView` then adds new ones.
		removeAllViewsInLayout();
		initView();
	}
}
