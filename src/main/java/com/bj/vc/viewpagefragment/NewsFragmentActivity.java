/*
 * Supplies the four tabs of the news screen to IndicatorFragmentActivity. Each tab pairs an id
 * constant, a title from string resources and the fragment class to show.
 */
package com.bj.vc.viewpagefragment;

import android.os.Bundle;

import com.bj.vc.R;
import com.bj.vc.main.news.KWFragment;
import com.bj.vc.main.news.NewsFragment;
import com.bj.vc.main.news.PPTFragment;
import com.bj.vc.main.news.VideoFragment;

import java.util.List;

/**
 * 资讯模块
 *
 */
public class NewsFragmentActivity extends IndicatorFragmentActivity {
	public static final int FRAGMENT_ONE = 0;
	public static final int FRAGMENT_TWO = 1;
	public static final int FRAGMENT_THREE = 2;
	public static final int FRAGMENT_Four = 3;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected int supplyTabs(List<TabInfo> tabs) {
		// Tab ids run from 0 to 3 in the order added. The method returns 0, the id of the first
		// tab, FRAGMENT_ONE.
		tabs.add(new TabInfo(FRAGMENT_ONE, getString(R.string.news), NewsFragment.class));
		tabs.add(new TabInfo(FRAGMENT_TWO, getString(R.string.kw), KWFragment.class));
		tabs.add(new TabInfo(FRAGMENT_THREE, getString(R.string.video), VideoFragment.class));
		tabs.add(new TabInfo(FRAGMENT_Four, getString(R.string.ppt), PPTFragment.class));
		return 0;
	}
}
