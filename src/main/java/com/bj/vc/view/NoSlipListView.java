/*
 * A ListView that swallows move events, so it cannot be scrolled by dragging. Down and up events
 * still reach the normal handling, so rows stay tappable.
 */
package com.bj.vc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class NoSlipListView extends ListView {

	public NoSlipListView(Context context) {
		super(context);
	}

	public NoSlipListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NoSlipListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
	          return true;// 禁止滑动
	     }
		 return super.dispatchTouchEvent(ev);
	}

}
