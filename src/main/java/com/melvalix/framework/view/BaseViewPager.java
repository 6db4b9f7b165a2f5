/*
 * A ViewPager whose swiping can be switched off. When `canFling` is false it neither intercepts
 * nor consumes touches, so the events pass through to its pages.
 */
package com.melvalix.framework.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class BaseViewPager extends ViewPager {
	private boolean canFling = true;

	public BaseViewPager(Context context) {
		super(context);
	}

	public BaseViewPager(Context con, AttributeSet ats) {
		super(con, ats);
	}

	public boolean isCanFling() {
		return canFling;
	}

	public void setCanFling(boolean canFling) {
		this.canFling = canFling;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent arg0) {
		if (!canFling) {
			return false;
		}
		return super.onInterceptTouchEvent(arg0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent arg0) {
		if (!canFling) {
			return false;
		}
		return super.onTouchEvent(arg0);
	}
}
