/*
 * Declares two setters for an empty view: a public one and an internal one.
 */
package com.draremex.framwork.view.pullrefresh.internal;

import android.view.View;

public interface EmptyViewMethodAccessor {
	void setEmptyView(View emptyView);
	void setEmptyViewInternal(View emptyView);
}
