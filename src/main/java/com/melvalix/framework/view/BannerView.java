/*
 * Builds a rotating banner: a full-size gallery fed by the caller's adapter, with a bottom strip
 * holding a title and one indicator dot per page. The dots come from a RedBannerAdapter whose
 * count follows the banner adapter. The adapter, listeners and visibility setters must be called
 * before `initBannerView`, which reads them once. `setTouchEnableListener`, `setSelectedPosition`,
 * `setTitleText`, `reloadData` and `notifyDataSetChanged` need the views it creates. Auto-advance
 * runs only after `initTask`: a Timer thread posts messages, and the Handler moves the gallery on
 * its own thread.
 */
package com.melvalix.framework.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bj.vc.R;
import com.draremex.framwork.util.CheckUtil;
import com.draremex.framwork.view.screen.ScreenAdaptiveHelper;
import com.draremex.framwork.view.screen.TextAdaptiveHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class BannerView extends RelativeLayout {
	private BaseGallery bannerImg;
	private LinearLayout line;
	private TextView title;
	private TabLinearLayout redRow;
	private BaseBannerAdapter<Map<String, Object>> adapter;
	/**
	 * Static, so it is shared by every banner; it is read when `initTask` schedules, giving both
	 * the first wait and the period in milliseconds.
	 */
	public static int delay = 5000;
	private int titleVisibility = View.GONE;
	private int line_visibility = View.VISIBLE;

	public BannerView(Context context) {
		super(context);
	}

	public BannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BannerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public BannerView setLine_visibility(int line_visibility) {
		this.line_visibility = line_visibility;
		return this;
	}

	private AdapterView.OnItemClickListener OnItemClickListener;
	private AdapterView.OnItemSelectedListener OnItemSelectedListener;

	public BannerView setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		this.OnItemClickListener = listener;
		return this;
	}

	public BannerView setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
		this.OnItemSelectedListener = listener;
		return this;
	}

	public BannerView setTitleVisibility(int titleVisibility) {
		this.titleVisibility = titleVisibility;
		return this;
	}

	public void setTouchEnableListener(BaseGallery.OnTouchEnableListener touchEnableListener) {
		bannerImg.setTouchEnableListener(touchEnableListener);
	}

	public BannerView initBannerView() {
		bannerImg = new BaseGallery(getContext());
		RelativeLayout.LayoutParams bannerImg_parmes = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		bannerImg.setLayoutParams(bannerImg_parmes);
		addView(bannerImg);
		if (CheckUtil.isNotNull(OnItemClickListener)) {
			bannerImg.setOnItemClickListener(OnItemClickListener);
		}
		if (CheckUtil.isNotNull(OnItemSelectedListener)) {
			bannerImg.setOnItemSelectedListener(OnItemSelectedListener);
		}
		if (CheckUtil.isNotNull(adapter)) {
			bannerImg.setAdapter(adapter);
			redAdapter = new RedBannerAdapter() {
				@Override
				public int onContent() {
					return adapter.getCount();
				}
			};
		}

		line = new LinearLayout(getContext());
		RelativeLayout.LayoutParams line_parmes = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		line_parmes.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		line.setLayoutParams(line_parmes);
		line.setBackgroundResource(android.R.color.transparent);
		line.setOrientation(LinearLayout.HORIZONTAL);
		line.setGravity(Gravity.CENTER);
		line.setVisibility(line_visibility);
		addView(line);
		title = new TextView(getContext());
		LinearLayout.LayoutParams title_params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
		title_params.weight = 1;
		title.setLayoutParams(title_params);
		title.setGravity(Gravity.CENTER_VERTICAL);
		title.setTextColor(Color.WHITE);
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.common_text_size));
		title.setVisibility(titleVisibility);
		line.addView(title);
		redRow = new TabLinearLayout(getContext());
		LinearLayout.LayoutParams redRow_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		redRow.setLayoutParams(redRow_params);
		line.addView(redRow);
		line.setGravity(Gravity.CENTER);
		line.setPadding(0, 0, ScreenAdaptiveHelper.wdp, 0);
		redRow.setAdapter(redAdapter);
		redRow.notifyDataSetChanged();
		// With zero or one page the whole strip, title included, is hidden, since a single dot has
		// nothing to indicate.
		if (adapter.getCount() == 1 || adapter.getCount() == 0) {
			line.setVisibility(View.GONE);
		}
		// Runs after all children are added, so the screen scaling reaches the gallery, title and
		// dots.
		TextAdaptiveHelper.changeViewSize(this);
		return this;
	}

	public BannerView setSelectedPosition(int position) {
		redRow.setSeletedPosition(position);
		return this;
	}

	public BannerView setTitleText(String text) {
		title.setText(text);
		return this;
	}

	private Timer timer;
	private TimerTask task;
	private int index = 0;

	/**
	 * Runs on the Handler's thread, reached via message 1. Example: with 3 pages and page 2
	 * selected, index becomes (2+1)%3 = 0, wrapping to the first page. The selection itself
	 * happens when message 2 is handled.
	 */
	private void timeTask() {
		Message message = new Message();
		message.what = 2;
		int size = adapter.getCount();
		if (size == 0 || size == 1) {
			return;
		}
		index = (bannerImg.getSelectedItemPosition() + 1) % size;
		handler.sendMessage(message);
	}

	private RedBannerAdapter redAdapter = null;
	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the view, so
	 * gallery calls stay off the Timer thread.
	 */
	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				timeTask();
				break;
			case 2:
				bannerImg.setSelection(index);
				break;
			}
		};
	};

	/**
	 * Cancels any earlier task before scheduling, so repeated calls do not stack rotations. A
	 * detached view has `timer` set to null, so a new Timer is created here.
	 */
	public void initTask() {
		if (task != null) {
			task.cancel();
		}
		if (adapter.getCount() > 0) {
			task = new TimerTask() {
				@Override
				public void run() {
					handler.sendEmptyMessage(1);
				}
			};
			if (timer == null) {
				timer = new Timer();
			}
			timer.schedule(task, delay, delay);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Restarts rotation on reattach only if `initTask` had already run, because detaching
		// cancelled the whole Timer.
		if (task != null) {
			initTask();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	public BannerView setAdapter(BaseBannerAdapter<Map<String, Object>> bAdapter) {
		this.adapter = bAdapter;
		return this;
	}

	public BannerView width(int w) {
		getLayoutParams().width = w;
		return this;
	}

	public BannerView height(int h) {
		getLayoutParams().height = h;
		return this;
	}

	public BannerView visition(int visition) {
		setVisibility(visition);
		return this;
	}

	/**
	 * A null or empty list is replaced by one empty map, so the gallery keeps one placeholder page
	 * and the dots and strip logic see a count of 1.
	 */
	public BannerView reloadData(List<Map<String, Object>> data) {
		List<Map<String, Object>> loadData = null;
		if (CheckUtil.isNotNullList(data)) {
			loadData = data;
		} else {
			loadData = new ArrayList<Map<String, Object>>();
			loadData.add(new HashMap<String, Object>());
		}
		adapter.reloadData(loadData);
		notifyDataSetChanged();
		return this;
	}

	/**
	 * Rebuilds the dots from the current count and jumps back to the first page.
	 */
	public void notifyDataSetChanged() {
		adapter.notifyDataSetChanged();
		redRow.notifyDataSetChanged();
		bannerImg.setSelection(0);
	}
}
