/*
 * Plain holder for one grid cell: an image URL and a display name, stored and returned unchanged
 * without any checks.
 */
package com.valrilor.baojianapp.bean;

public class ProductGrid {
	private String circleIvUrl;
	private String itemName;

	public String getCircleIvUrl() {
		return circleIvUrl;
	}

	public void setCircleIvUrl(String circleIvUrl) {
		this.circleIvUrl = circleIvUrl;
	}

	public String getItemName() {
		return itemName;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

}
