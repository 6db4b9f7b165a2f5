/*
 * Each instance keeps one GPSPoint and returns that same object on every call.
 */
package com.melvalix.framework.gps;

import com.bj.vc.vo.GPSPoint;

public class GPSService implements IGPSService {
	private final GPSPoint point = new GPSPoint();
	@Override
	public GPSPoint getMapPonintByGPS() {
		return this.point;
	}

}
