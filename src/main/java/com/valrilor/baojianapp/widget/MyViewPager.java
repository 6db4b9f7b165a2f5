/*
 * A ViewPager subclass that adds nothing beyond the constructor used when inflating from XML.
 */
package com.valrilor.baojianapp.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 健康测试的题目页
 */
public class MyViewPager extends ViewPager {

	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
