/*
 * Contract shared by both base activities: an init hook, the two layout setters, and
 * CodeQuery-based view lookup.
 */
package com.draremex.framwork.app.inter;

import android.view.View;

import com.draremex.framwork.util.CodeQuery;

public interface IQueryActivity {
	void init();

	void setContentView(int layoutResID);

	void setContentView(View view);

	CodeQuery inflate(int layoutId);

	CodeQuery id(int id);

}
