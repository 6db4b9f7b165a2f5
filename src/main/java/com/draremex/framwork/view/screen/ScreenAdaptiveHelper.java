/*
 * Holds screen width, a rounded density and the diagonal in inches as static fields. init must run
 * before any of them are read.
 */
package com.draremex.framwork.view.screen;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕参数:宽度像素,每dp像素数,屏幕尺寸(英寸)
 */
public class ScreenAdaptiveHelper {

	public static int width;
	public static int wdp;
	public static double SCREEN_SIZE;

	public static void init(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		width = dm.widthPixels;
		// Rounds density to the nearest whole number: 1.5 gives 2 and 2.75 gives 3.
		wdp = (int) (dm.density + 0.5f);
		double x = dm.widthPixels / dm.xdpi;
		double y = dm.heightPixels / dm.ydpi;
		// Width and height in inches come from pixels divided by dpi, and the diagonal follows
		// from Pythagoras.
		SCREEN_SIZE = Math.sqrt(x * x + y * y);
	}
}
