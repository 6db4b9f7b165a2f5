/*
 * Supplies a GPSPoint; GPSService returns one point per instance.
 */
package com.melvalix.framework.gps;

import com.bj.vc.vo.GPSPoint;

public interface IGPSService {
	GPSPoint getMapPonintByGPS();
}
