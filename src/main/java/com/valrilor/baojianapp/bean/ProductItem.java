/*
 * Plain holder for one product entry: image URL, name, property and function text, plus two
 * whole-number prices. Each setter stores its value unchanged and each getter returns it; nothing
 * is validated or converted.
 */
package com.valrilor.baojianapp.bean;

public class ProductItem {
	private String ImageUrl;
	private String ProductName;
	private String ProductProperty;
	private String productFunction;
	/**
	 * Both prices are int, so they cannot hold fractions, and they stay 0 until set.
	 */
	private int prePrice;
	private int nowPrice;

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	public String getProductName() {
		return ProductName;
	}

	public void setProductName(String productName) {
		ProductName = productName;
	}

	public String getProductProperty() {
		return ProductProperty;
	}

	public void setProductProperty(String productProperty) {
		ProductProperty = productProperty;
	}

	public String getProductFunction() {
		return productFunction;
	}

	public void setProductFunction(String productFunction) {
		this.productFunction = productFunction;
	}

	public int getPrePrice() {
		return prePrice;
	}

	public void setPrePrice(int prePrice) {
		this.prePrice = prePrice;
	}

	public int getNowPrice() {
		return nowPrice;
	}

	public void setNowPrice(int nowPrice) {
		this.nowPrice = nowPrice;
	}

}
