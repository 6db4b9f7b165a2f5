/*
 * Column adapter whose every entry opens TsDetailActivity, whatever its modules_type.
 */
package com.bj.vc.adapter;

import android.content.Context;

import com.bj.vc.main.TsDetailActivity;

//企业特色栏目：每栏都打开栏目详情
public class TsAdapter extends RunAdapter {

	public TsAdapter(Context context) {
		super(context);
	}

	@Override
	Class<?> screen(String type) {
		return TsDetailActivity.class;
	}
}
