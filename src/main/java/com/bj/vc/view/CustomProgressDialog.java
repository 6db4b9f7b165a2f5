/*
 * Dialog that shows the loading layout, set in the constructor with the theme the caller passes.
 */
package com.bj.vc.view;

import android.app.Dialog;
import android.content.Context;

import com.bj.vc.R;

/**
 * 加载中对话框
 */
public class CustomProgressDialog extends Dialog {

	public CustomProgressDialog(Context context, int theme) {
		super(context, theme);
		setContentView(R.layout.loading);
	}
}
