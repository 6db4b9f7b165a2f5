/*
 * An ImageView that reports every touch event as unhandled without passing it on. Its own touch
 * and click listeners never fire, and the touch is left for the parent to handle.
 */
package com.bj.vc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

public class ButImageView extends ImageView {

	public ButImageView(Context context) {
		super(context);
	}

	public ButImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ButImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return false;
	}

}
