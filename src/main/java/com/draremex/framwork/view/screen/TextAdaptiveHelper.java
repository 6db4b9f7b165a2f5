/*
 * Rescales the text of a view and all its descendants by one factor computed from
 * ScreenAdaptiveHelper's SCREEN_SIZE and width. changeViewSize computes the factor once.
 * changeSize then recurses through nested ViewGroups and multiplies the current pixel size of each
 * Button and TextView, so calling it again on the same views compounds the scaling.
 */
package com.draremex.framwork.view.screen;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

/**
 * 屏幕自适应
 */
public class TextAdaptiveHelper {

	public static void changeViewSize(View v) {
		float adjustRate = adjustFontSize();
		if (v instanceof ViewGroup) {
			changeViewSize((ViewGroup) v, adjustRate);
		} else {
			changeSize(adjustRate, v);
		}
	}

	private static void changeViewSize(ViewGroup viewGroup, float adjustRate) {
		for (int i = 0; i < viewGroup.getChildCount(); i++) {
			View v = viewGroup.getChildAt(i);
			changeSize(adjustRate, v);
		}
	}

	private static void changeSize(float adjustRate, View v) {
		if (v instanceof ViewGroup) {
			changeViewSize((ViewGroup) v, adjustRate);
		} else if (v instanceof Button) {
			float textsize = ((Button) v).getTextSize();
			((Button) v).setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize * adjustRate + 2);
		} else if (v instanceof TextView) {
			float textsize = ((TextView) v).getTextSize();
			((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_PX, textsize * adjustRate);
		}
	}

	/**
	 * Later checks override earlier ones. For example, SCREEN_SIZE 5 with width 1080 starts at
	 * 1.25, fails the next two checks, and ends at 5/8 = 0.625.
	 */
	public static float adjustFontSize() {
		float rate = (float) (ScreenAdaptiveHelper.SCREEN_SIZE / 4.0);
		if (ScreenAdaptiveHelper.SCREEN_SIZE < 5 && ScreenAdaptiveHelper.width > 700) {
			rate = (float) (ScreenAdaptiveHelper.SCREEN_SIZE / 5.0);
		}
		if (ScreenAdaptiveHelper.SCREEN_SIZE < 3.5) {
			rate = (float) (ScreenAdaptiveHelper.SCREEN_SIZE / 2.0);
		}
		if (ScreenAdaptiveHelper.SCREEN_SIZE >= 4.5 && ScreenAdaptiveHelper.width > 1070) {
			rate = (float) (ScreenAdaptiveHelper.SCREEN_SIZE / 8.0);
		}
		return rate;
	}
}
