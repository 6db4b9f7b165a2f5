/*
 * Reuses RunAdapter's rows but maps the home module types run, company, park, news, activity and
 * health to their screens. Any other type yields null, which RunAdapter treats as a tap that does
 * nothing. The override works because screen is package-private and this class is in the same
 * package.
 */
package com.bj.vc.adapter;

import android.content.Context;

import com.bj.vc.center.ExerciseActivity;
import com.bj.vc.main.BJComActivity;
import com.bj.vc.main.RunInBJActivity;
import com.bj.vc.main.Rural_landscape;
import com.bj.vc.viewpagefragment.NewsFragmentActivity;
import com.valrilor.baojianapp.ui.HealthManagmentActivity;

/**
 * 首页六个模块
 */
public class MainAdapter extends RunAdapter {

	public MainAdapter(Context context) {
		super(context);
	}

	/** 模块数据里的modules_type对应的界面 */
	@Override
	Class<?> screen(String type) {
		if ("run".equals(type)) {
			return RunInBJActivity.class;
		} else if ("company".equals(type)) {
			return BJComActivity.class;
		} else if ("park".equals(type)) {
			return Rural_landscape.class;
		} else if ("news".equals(type)) {
			return NewsFragmentActivity.class;
		} else if ("activity".equals(type)) {
			return ExerciseActivity.class;
		} else if ("health".equals(type)) {
			return HealthManagmentActivity.class;
		}
		return null;
	}
}
