/*
 * Holds an x and y coordinate, readable through getters and written directly by Trade in the same
 * package.
 */
package com.bj.vc.vo;

public class GPSPoint {
	double x;
	double y;

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}
}
