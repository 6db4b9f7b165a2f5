/*
 * Returns a new GPSService on each call.
 */
package com.melvalix.framework.gps;

public class GPSFactory {
	public static final IGPSService getGPSService() {
		return new GPSService();
	}
}
