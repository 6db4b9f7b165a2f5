/*
 * Serializable address record whose fields are set one by one and joined for display by
 * getAddress.
 */
package com.bj.vc.vo;

import java.io.Serializable;

public class AddrModel implements Serializable {
	private static final long serialVersionUID = 1L;
	private String city;
	private String area;
	private String trading_area;
	private String auto_id;
	private String auto_code;

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getTrading_area() {
		return trading_area;
	}

	public void setTrading_area(String trading_area) {
		this.trading_area = trading_area;
	}

	public String getAuto_id() {
		return auto_id;
	}

	public void setAuto_id(String auto_id) {
		this.auto_id = auto_id;
	}

	public String getAuto_code() {
		return auto_code;
	}

	public void setAuto_code(String auto_code) {
		this.auto_code = auto_code;
	}
	
	public String getAddress(){
		// Joins the parts with single spaces, so city A, area B and trading area C give "A B C". A
		// field left null appears as the text null.
		return city+" "+area+" "+trading_area;
	}
}
