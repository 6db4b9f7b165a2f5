/*
 * Pages a fixed list of prebuilt views, and each page is keyed by the view object itself.
 * instantiateItem attaches the view at that position to the container and returns it. destroyItem
 * detaches it again, so the same view can be reattached later.
 */
package com.bj.vc.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 园区全景详情的图片页
 */
public class GalleryAdapter extends PagerAdapter {
	private ArrayList<View> pageViews;

	public GalleryAdapter(ArrayList<View> pageViews, Context context) {
		this.pageViews = pageViews;
	}

	@Override
	public int getCount() {
		return pageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Holds because instantiateItem returns the page view itself as its key.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(pageViews.get(position));
		return pageViews.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
