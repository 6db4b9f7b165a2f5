/*
 * Tabbed screen with a title bar. Subclasses fill the tab list in supplyTabs, and onCreate builds
 * the ViewPager adapter and a row of indicator views from that list. Tapping an indicator moves
 * the pager, and each page change marks the matching indicator as selected, so indicator positions
 * and page positions must stay in step. The back area in the header finishes the activity.
 */
package com.bj.vc.viewpagefragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bj.vc.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标题栏的多页签界面，页签由子类的supplyTabs提供
 *
 */
public abstract class IndicatorFragmentActivity extends FragmentActivity implements ViewPager.OnPageChangeListener {
	private ArrayList<TabInfo> mTabs = new ArrayList<TabInfo>();
	private LinearLayout mIndicator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.titled_fragment_tab_activity);
		((TextView) findViewById(R.id.header_title)).setText(R.string.information_center);
		findViewById(R.id.right_lay).setVisibility(View.GONE);
		findViewById(R.id.rl_head_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Must run before the adapter is set, because TabAdapter reads mTabs for both its count
		// and its fragments.
		int current = supplyTabs(mTabs);
		final ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new TabAdapter(getSupportFragmentManager()));
		// 所有页签一次建好，切换时各页签再按可见加载
		pager.setOffscreenPageLimit(mTabs.size());
		pager.setOnPageChangeListener(this);
		mIndicator = (LinearLayout) findViewById(R.id.pagerindicator);
		LayoutInflater inflater = getLayoutInflater();
		for (int i = 0; i < mTabs.size(); i++) {
			// Inflated with the indicator as parent but not attached, so its layout params come
			// from the LinearLayout; addView attaches it below.
			View tab = inflater.inflate(R.layout.title_flow_indicator, mIndicator, false);
			((TextView) tab.findViewById(R.id.tab_title)).setText(mTabs.get(i).name);
			// Copied into a final local so each click listener keeps its own index.
			final int index = i;
			tab.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					pager.setCurrentItem(index);
				}
			});
			mIndicator.addView(tab);
		}
		pager.setCurrentItem(current);
		// Called directly so the start tab is highlighted even when setCurrentItem reports no
		// change, as when the start index is 0.
		onPageSelected(current);
	}

	/**
	 * 填入页签，返回开始显示的页签
	 */
	protected abstract int supplyTabs(List<TabInfo> tabs);

	@Override
	public void onPageSelected(int position) {
		// Relies on the indicator holding exactly one child per tab, in tab order.
		for (int i = 0; i < mIndicator.getChildCount(); i++) {
			mIndicator.getChildAt(i).setSelected(i == position);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	private class TabAdapter extends FragmentPagerAdapter {

		public TabAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// Fragment.instantiate creates the fragment from its class name, so each tab fragment
			// needs a public no-argument constructor.
			return Fragment.instantiate(IndicatorFragmentActivity.this, mTabs.get(position).fragmentClass.getName());
		}

		@Override
		public int getCount() {
			return mTabs.size();
		}
	}

	/**
	 * Holds the indicator label and the fragment class for one tab.
	 */
	public static class TabInfo {
		private String name;
		private Class<? extends Fragment> fragmentClass;

		public TabInfo(int id, String name, Class<? extends Fragment> clazz) {
			this.name = name;
			this.fragmentClass = clazz;
		}
	}
}
