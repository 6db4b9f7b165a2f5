/*
 * Holds a visibility flag and a saved string. show and dimiss change only the flag, while
 * defaultState resets both to their starting values of an empty string and false.
 */
package com.bj.vc.vo;

/**
 * 商品属性的展示
 */
public class ShopVisition {
	private String old_is_show_shops = "";

	public String getOld_is_show_shops() {
		return old_is_show_shops;
	}

	public void setOld_is_show_shops(String old_is_show_shops) {
		this.old_is_show_shops = old_is_show_shops;
	}

	private boolean flag = false;

	public void defaultState() {
		old_is_show_shops = "";
		flag = false;
	}

	public void show() {
		flag = true;
	}
	public void dimiss(){
		flag = false;
	}
	public boolean isShow() {
		return flag;
	}
}
