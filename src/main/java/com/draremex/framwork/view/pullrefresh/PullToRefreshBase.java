package com.draremex.framwork.view.pullrefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draremex.test.R;

/**
 * 下拉/上拉刷新的基类:顶部和底部各有一个提示头,拉过其高度后松开即刷新
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public static interface OnRefreshListener {
		void onRefresh();
	}

	static final float FRICTION = 2.0f;
	static final int PULL_TO_REFRESH = 0x0;
	static final int RELEASE_TO_REFRESH = 0x1;
	static final int REFRESHING = 0x2;

	public static final int MODE_PULL_DOWN_TO_REFRESH = 0x1;
	public static final int MODE_PULL_UP_TO_REFRESH = 0x2;
	public static final int MODE_BOTH = 0x3;

	private int touchSlop;
	private float initialMotionY;
	private float lastMotionX;
	private float lastMotionY;
	private boolean isBeingDragged = false;
	private int state = PULL_TO_REFRESH;
	private int mode = MODE_PULL_UP_TO_REFRESH;
	private int currentMode;

	T refreshableView;
	private FrameLayout refreshableViewHolder;
	private View headerLayout;
	private View footerLayout;
	private int headerHeight;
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

	protected FrameLayout getRefreshableViewHolder() {
		return refreshableViewHolder;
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
		if (state != PULL_TO_REFRESH) {
			resetHeader();
		}
	}

	public abstract boolean isReadyForPullDown();

	public abstract boolean isReadyForPullUp();

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	private void init(Context context, AttributeSet attrs) {
		setOrientation(LinearLayout.VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
		mode = a.getInteger(R.styleable.PullToRefresh_refresh_mode, MODE_PULL_UP_TO_REFRESH);
		a.recycle();

		refreshableView = createRefreshableView(context, attrs);
		refreshableViewHolder = new FrameLayout(context);
		refreshableViewHolder.addView(refreshableView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		headerLayout = createLoadingLayout(context, R.drawable.pulltorefresh_down_arrow);
		footerLayout = createLoadingLayout(context, R.drawable.pulltorefresh_up_arrow);
		addView(headerLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		addView(refreshableViewHolder, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
		addView(footerLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		headerLayout.measure(unspecified, unspecified);
		headerHeight = headerLayout.getMeasuredHeight();
		setPadding(0, -headerHeight, 0, -headerHeight);
	}

	private View createLoadingLayout(Context context, int arrow) {
		View layout = LayoutInflater.from(context).inflate(R.layout.pull_to_refresh_header, this, false);
		((ImageView) layout.findViewById(R.id.pull_to_refresh_image)).setImageResource(arrow);
		label(layout, R.string.pull_to_refresh_pull_label, false);
		return layout;
	}

	private void label(View layout, int text, boolean refreshing) {
		((TextView) layout.findViewById(R.id.pull_to_refresh_text)).setText(text);
		layout.findViewById(R.id.pull_to_refresh_image).setVisibility(refreshing ? View.GONE : View.VISIBLE);
		layout.findViewById(R.id.pull_to_refresh_progress).setVisibility(refreshing ? View.VISIBLE : View.GONE);
	}

	private View currentLayout() {
		return currentMode == MODE_PULL_UP_TO_REFRESH ? footerLayout : headerLayout;
	}

	private boolean isReadyForPull() {
		return ((mode & MODE_PULL_DOWN_TO_REFRESH) != 0 && isReadyForPullDown())
				|| ((mode & MODE_PULL_UP_TO_REFRESH) != 0 && isReadyForPullUp());
	}

	private void startDrag(MotionEvent event) {
		float y = event.getY();
		float dy = y - lastMotionY;
		float yDiff = Math.abs(dy);
		if (yDiff > touchSlop && yDiff > Math.abs(event.getX() - lastMotionX)) {
			if ((mode & MODE_PULL_DOWN_TO_REFRESH) != 0 && dy >= 1 && isReadyForPullDown()) {
				currentMode = MODE_PULL_DOWN_TO_REFRESH;
				isBeingDragged = true;
			} else if ((mode & MODE_PULL_UP_TO_REFRESH) != 0 && dy <= -1 && isReadyForPullUp()) {
				currentMode = MODE_PULL_UP_TO_REFRESH;
				isBeingDragged = true;
			}
			if (isBeingDragged) {
				lastMotionY = y;
			}
		}
	}

	private void down(MotionEvent event) {
		lastMotionY = initialMotionY = event.getY();
		lastMotionX = event.getX();
		isBeingDragged = false;
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		if (state == REFRESHING) {
			return true;
		}
		int action = event.getAction();
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			isBeingDragged = false;
			return false;
		}
		if (action == MotionEvent.ACTION_DOWN) {
			if (isReadyForPull()) {
				down(event);
			}
		} else if (action == MotionEvent.ACTION_MOVE && !isBeingDragged && isReadyForPull()) {
			startDrag(event);
		}
		return isBeingDragged;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (state == REFRESHING) {
			return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (isReadyForPull()) {
				down(event);
				return true;
			}
			return false;
		case MotionEvent.ACTION_MOVE:
			if (!isBeingDragged && isReadyForPull()) {
				startDrag(event);
			}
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
				if (state == RELEASE_TO_REFRESH && onRefreshListener != null) {
					setRefreshingInternal();
					onRefreshListener.onRefresh();
				} else {
					resetHeader();
				}
				return true;
			}
			break;
		}
		return false;
	}

	private void pullEvent() {
		int newHeight;
		if (currentMode == MODE_PULL_UP_TO_REFRESH) {
			newHeight = Math.round(Math.max(initialMotionY - lastMotionY, 0) / FRICTION);
		} else {
			newHeight = Math.round(Math.min(initialMotionY - lastMotionY, 0) / FRICTION);
		}
		scrollTo(0, newHeight);
		if (newHeight != 0) {
			if (state == PULL_TO_REFRESH && headerHeight < Math.abs(newHeight)) {
				state = RELEASE_TO_REFRESH;
				label(currentLayout(), R.string.pull_to_refresh_release_label, false);
			} else if (state == RELEASE_TO_REFRESH && headerHeight >= Math.abs(newHeight)) {
				state = PULL_TO_REFRESH;
				label(currentLayout(), R.string.pull_to_refresh_pull_label, false);
			}
		}
	}

	private void setRefreshingInternal() {
		state = REFRESHING;
		label(currentLayout(), R.string.pull_to_refresh_refreshing_label, true);
		scrollTo(0, currentMode == MODE_PULL_UP_TO_REFRESH ? headerHeight : -headerHeight);
	}

	private void resetHeader() {
		state = PULL_TO_REFRESH;
		isBeingDragged = false;
		label(headerLayout, R.string.pull_to_refresh_pull_label, false);
		label(footerLayout, R.string.pull_to_refresh_pull_label, false);
		scrollTo(0, 0);
	}
}
