/*
 * Describes one clickable line by a line id, icon id, text id and click listener. It is built
 * through with() and chained setters that each return the same object.
 */
package com.bj.vc.vo;

import android.view.View;

public class LineVo {
	/**
	 * The ids are Integer objects left null until set, so unboxing an unset one into an int throws
	 * NullPointerException.
	 */
	private Integer lineId;
	private Integer iconId;
	private Integer textId;
	private View.OnClickListener click;

	public Integer getLineId() {
		return lineId;
	}

	public LineVo setLineId(Integer lineId) {
		this.lineId = lineId;
		return this;
	}

	public Integer getIconId() {
		return iconId;
	}

	public LineVo setIconId(Integer iconId) {
		this.iconId = iconId;
		return this;
	}

	private LineVo() {
	}

	public static LineVo with() {
		return new LineVo();
	}

	public Integer getTextId() {
		return textId;
	}

	public LineVo setTextId(Integer textId) {
		this.textId = textId;
		return this;
	}

	public View.OnClickListener getClick() {
		return click;
	}

	public LineVo setClick(View.OnClickListener click) {
		this.click = click;
		return this;
	}
}
