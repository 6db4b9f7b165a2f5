/*
 * Plain record of one car, holding its auto_id, pai, name and is_card as strings, each with a
 * getter and a setter and no checks.
 */
package com.bj.vc.vo;

public class Car {
	private String auto_id;
	private String pai;
	private String name;
	private String is_card;

	public String getIs_card() {
		return is_card;
	}

	public void setIs_card(String is_card) {
		this.is_card = is_card;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAuto_id() {
		return auto_id;
	}

	public void setAuto_id(String auto_id) {
		this.auto_id = auto_id;
	}

	public String getPai() {
		return pai;
	}

	public void setPai(String pai) {
		this.pai = pai;
	}

}
