/*
 * Gallery that tells a listener, on every touch event, whether the touch has ended.
 */
package com.melvalix.framework.view;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.Gallery;

/**
 * 轮播图的Gallery
 * 
 */
public class BaseGallery extends Gallery {

	public interface OnTouchEnableListener {
		void onTouchEnable(boolean enable);
	}

	private OnTouchEnableListener touchEnableListener;

	public BaseGallery(Context context) {
		super(context);
	}

	public void setTouchEnableListener(OnTouchEnableListener touchEnableListener) {
		this.touchEnableListener = touchEnableListener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (touchEnableListener != null) {
			int action = event.getAction();
			// Passes true on up or cancel and false for press, move and other actions. The event
			// still reaches the Gallery after the listener runs.
			touchEnableListener.onTouchEnable(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL);
		}
		return super.onTouchEvent(event);
	}
}
