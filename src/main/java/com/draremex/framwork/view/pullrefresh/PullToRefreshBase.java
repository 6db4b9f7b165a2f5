/*
 * Vertical layout that stacks a content view above a footer and lets the user drag upward past the
 * end of the content to start a refresh. Negative bottom padding hides the footer. Dragging
 * scrolls the layout up by half the finger travel. The state switches between PULL_TO_REFRESH and
 * RELEASE_TO_REFRESH as that distance crosses the footer height. Releasing past the footer height
 * sets REFRESHING, keeps the footer in view and calls the listener. The owner must call
 * onRefreshComplete to return to idle, and until then every touch is swallowed.
 */
package com.draremex.framwork.view.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draremex.test.R;

/**
 * 上拉刷新的基类:底部有一个提示头,拉过其高度后松开即刷新
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public static interface OnRefreshListener {
		void onRefresh();
	}

	/**
	 * Finger travel is divided by this to get the scroll distance, so a 100 px drag scrolls 50 px.
	 */
	static final float FRICTION = 2.0f;
	static final int PULL_TO_REFRESH = 0x0;
	static final int RELEASE_TO_REFRESH = 0x1;
	static final int REFRESHING = 0x2;

	private int touchSlop;
	/**
	 * Y of the press that began the gesture. pullEvent measures the whole drag from this point,
	 * not from where the drag was detected.
	 */
	private float initialMotionY;
	private float lastMotionX;
	private float lastMotionY;
	private boolean isBeingDragged = false;
	private int state = PULL_TO_REFRESH;

	/**
	 * Package-private, so subclasses in this package read it directly.
	 */
	T refreshableView;
	private View footerLayout;
	private int footerHeight;
	private OnRefreshListener onRefreshListener;

	public PullToRefreshBase(Context context) {
		super(context);
		init(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public final T getRefreshableView() {
		return refreshableView;
	}

	public final void setOnRefreshListener(OnRefreshListener listener) {
		onRefreshListener = listener;
	}

	public final boolean isRefreshing() {
		return state == REFRESHING;
	}

	/**
	 * 刷新完成,收起提示头
	 */
	public final void onRefreshComplete() {
		// A state other than idle needs resetting; in idle the footer is already hidden and
		// labelled.
		if (state != PULL_TO_REFRESH) {
			resetFooter();
		}
	}

	public abstract boolean isReadyForPullDown();

	/**
	 * Checked on every press and on each move before a drag starts. Returning true lets an upward
	 * drag begin.
	 */
	public abstract boolean isReadyForPullUp();

	/**
	 * Called from init while the base constructor runs, before the subclass's field initialisers,
	 * so implementations must not rely on their own instance fields.
	 */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	private void init(Context context, AttributeSet attrs) {
		setOrientation(LinearLayout.VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		refreshableView = createRefreshableView(context, attrs);
		// Height 0 with weight 1 lets the content fill whatever space the footer does not take.
		addView(refreshableView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
		// Passing this as parent only supplies layout params and does not attach the view; addView
		// below attaches it.
		footerLayout = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this, false);
		((ImageView) footerLayout.findViewById(R.id.pull_to_refresh_image)).setImageResource(R.drawable.pulltorefresh_up_arrow);
		addView(footerLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		// The footer is measured without limits so its height is known before layout. Bottom
		// padding of minus that height pushes the footer below the visible area, and scrolling up
		// by up to that height reveals it.
		int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		footerLayout.measure(unspecified, unspecified);
		footerHeight = footerLayout.getMeasuredHeight();
		setPadding(0, 0, 0, -footerHeight);
	}

	/**
	 * While refreshing, the progress indicator replaces the arrow; every other state shows the
	 * arrow.
	 */
	private void label(int text, boolean refreshing) {
		((TextView) footerLayout.findViewById(R.id.pull_to_refresh_text)).setText(text);
		footerLayout.findViewById(R.id.pull_to_refresh_image).setVisibility(refreshing ? View.GONE : View.VISIBLE);
		footerLayout.findViewById(R.id.pull_to_refresh_progress).setVisibility(refreshing ? View.VISIBLE : View.GONE);
	}

	private void startDrag(MotionEvent event) {
		float dy = event.getY() - lastMotionY;
		// A drag starts only for an upward move beyond the touch slop that is also steeper than
		// the sideways move. With a slop of 16, dy -20 with dx 5 starts a drag, but dy -20 with dx
		// 25 does not.
		if (-dy > touchSlop && dy <= -1 && -dy > Math.abs(event.getX() - lastMotionX)) {
			isBeingDragged = true;
			// Only lastMotionY moves to the current point, so the scroll computed later still
			// includes the slop distance measured from initialMotionY.
			lastMotionY = event.getY();
		}
	}

	private void down(MotionEvent event) {
		lastMotionY = initialMotionY = event.getY();
		lastMotionX = event.getX();
		isBeingDragged = false;
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		// While refreshing, every event is intercepted, so the content can be neither scrolled nor
		// tapped.
		if (state == REFRESHING) {
			return true;
		}
		int action = event.getAction();
		// The end of a gesture clears the drag and lets the child receive the event.
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			isBeingDragged = false;
			return false;
		}
		if (action == MotionEvent.ACTION_DOWN) {
			// The starting point is recorded only when the content is at its end at the moment of
			// the press.
			if (isReadyForPullUp()) {
				down(event);
			}
		} else if (action == MotionEvent.ACTION_MOVE && !isBeingDragged && isReadyForPullUp()) {
			startDrag(event);
		}
		// Returning true once a drag starts takes the rest of the gesture from the child, which
		// gets ACTION_CANCEL, and sends later events to onTouchEvent.
		return isBeingDragged;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (state == REFRESHING) {
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Claiming the press here keeps later events of the gesture coming to this view when
			// no child took it.
			if (isReadyForPullUp()) {
				down(event);
				return true;
			}
			return false;
		case MotionEvent.ACTION_MOVE:
			if (!isBeingDragged && isReadyForPullUp()) {
				startDrag(event);
			}
			// During a drag, each move updates lastMotionY and scrolls again from initialMotionY.
			if (isBeingDragged) {
				lastMotionY = event.getY();
				pullEvent();
				return true;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if (isBeingDragged) {
				isBeingDragged = false;
				// A refresh starts only if the footer was pulled past its full height and a
				// listener is set; otherwise the footer snaps back.
				if (state == RELEASE_TO_REFRESH && onRefreshListener != null) {
					state = REFRESHING;
					label(R.string.pull_to_refresh_refreshing_label, true);
					// Scrolling by exactly footerHeight keeps the whole footer visible while the
					// listener works.
					scrollTo(0, footerHeight);
					onRefreshListener.onRefresh();
				} else {
					resetFooter();
				}
				return true;
			}
			break;
		}
		return false;
	}

	private void pullEvent() {
		// The scroll is the upward travel since the press, halved and never negative, so a 150 px
		// drag gives 75. Downward travel clamps to 0, which hides the footer.
		int newHeight = Math.round(Math.max(initialMotionY - lastMotionY, 0) / FRICTION);
		scrollTo(0, newHeight);
		if (newHeight != 0) {
			// The state and label change only when the scroll crosses footerHeight. With
			// footerHeight 60, scrolling to 61 switches to release, and going back to 60 switches
			// to pull.
			if (state == PULL_TO_REFRESH && footerHeight < newHeight) {
				state = RELEASE_TO_REFRESH;
				label(R.string.pull_to_refresh_release_label, false);
			} else if (state == RELEASE_TO_REFRESH && footerHeight >= newHeight) {
				state = PULL_TO_REFRESH;
				label(R.string.pull_to_refresh_pull_label, false);
			}
		}
	}

	/**
	 * Returns to idle from any state: clears the drag, restores the pull label and arrow, and
	 * scrolls the footer out of view.
	 */
	private void resetFooter() {
		state = PULL_TO_REFRESH;
		isBeingDragged = false;
		label(R.string.pull_to_refresh_pull_label, false);
		scrollTo(0, 0);
	}
}
