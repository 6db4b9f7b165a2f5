/*
 * Serializable set of values describing one view: option id, module name, parent option id and
 * icon id, built through with() and chained setters. BaseTabItemView keeps one through setBundle.
 * iconId is 0 until set, and the string fields stay null until set.
 */
package com.bj.vc.vo;

import java.io.Serializable;

/**
 * 数据对象
 */
public class ViewBundle implements Serializable {
	private static final long serialVersionUID = 1L;
	private String optionId;
	private String modules_name;
	private String parent_optionId;
	private int iconId;

	public String getParent_optionId() {
		return parent_optionId;
	}

	public ViewBundle setParent_optionId(String parent_optionId) {
		this.parent_optionId = parent_optionId;
		return this;
	}

	public int getIconId() {
		return iconId;
	}

	public ViewBundle setIconId(int iconId) {
		this.iconId = iconId;
		return this;
	}

	public static ViewBundle with() {
		return new ViewBundle();
	}

	public String getOptionId() {
		return optionId;
	}

	public ViewBundle setOptionId(String optionId) {
		this.optionId = optionId;
		return this;
	}

	public String getModules_name() {
		return modules_name;
	}

	public ViewBundle setModules_name(String modules_name) {
		this.modules_name = modules_name;
		return this;
	}

}
