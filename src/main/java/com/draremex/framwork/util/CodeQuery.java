/*
 * Fluent helper that keeps a root view and the view last found in it by id. setRoot must be called
 * first; with a null root, id yields null and textAdaptive does nothing.
 */
package com.draremex.framwork.util;

import android.view.View;

import com.draremex.framwork.view.screen.TextAdaptiveHelper;

/**
 * 控件查询类,在root中按id查找控件
 */
public class CodeQuery {
	private View root;
	private View view;

	public CodeQuery setRoot(View root) {
		this.root = root;
		// Until id is called, getView returns the root itself.
		this.view = root;
		return this;
	}

	public View getRoot() {
		return root;
	}

	/**
	 * 字体按屏幕自适应
	 */
	public CodeQuery textAdaptive() {
		if (CheckUtil.isNotNull(root)) {
			TextAdaptiveHelper.changeViewSize(root);
		}
		return this;
	}

	public CodeQuery id(int id) {
		// With no root, or no match for the id, view becomes null.
		view = CheckUtil.isNotNull(root) ? root.findViewById(id) : null;
		return this;
	}

	public View getView() {
		return view;
	}
}
