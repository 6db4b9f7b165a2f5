/*
 * Trade record with an id, a name and one fixed GPSPoint. setGPSPoint writes into that same point
 * object, so a point obtained earlier from getPoint reflects later updates.
 */
package com.bj.vc.vo;

public class Trade {
	private String trade_id;
	private String trade_name;
	private final GPSPoint point = new GPSPoint();

	public String getTrade_id() {
		return trade_id;
	}

	public void setTrade_id(String trade_id) {
		this.trade_id = trade_id;
	}

	public void setTrade_name(String trade_name) {
		this.trade_name = trade_name;
	}

	public GPSPoint getPoint() {
		return point;
	}

	public void setGPSPoint(double x, double y) {
		point.x = x;
		point.y = y;
	}
}
