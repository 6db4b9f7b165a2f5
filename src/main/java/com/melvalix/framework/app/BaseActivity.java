/*
 * Once a layout is set by resource id, makes a tap on the view with id body call the inherited
 * hideText and creates the loading dialog. It also exposes the current user and trade held by the
 * ApplicationInfor application object, and a fixed list of plate prefixes.
 */
package com.melvalix.framework.app;

import android.os.Bundle;
import android.view.View;

import com.bj.vc.R;
import com.bj.vc.view.CustomProgressDialog;
import com.bj.vc.vo.Trade;
import com.draremex.framwork.app.CodeActivity;
import com.draremex.framwork.util.CheckUtil;
import com.melvalix.service.user.User;

import java.util.ArrayList;

public class BaseActivity extends CodeActivity {

	/**
	 * Null until setContentView(int) has run.
	 */
	private CustomProgressDialog LoadingDialog;

	public CustomProgressDialog getLoadingDialog() {
		return LoadingDialog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Only this resource-id overload runs the setup; super must come first so findViewById can see
	 * the inflated layout.
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		initBody();
		initDialog();
	}

	private void initDialog() {
		LoadingDialog = new CustomProgressDialog(this,
				R.style.CustomProgressDialog);
	}

	/**
	 * A layout without a body view gets no listener.
	 */
	private void initBody() {
		View body = findViewById(R.id.body);
		if (CheckUtil.isNotNull(body)) {
			body.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					hideText();
				}
			});
		}
	}

	/**
	 * Fails with ClassCastException if the application is not an ApplicationInfor.
	 */
	public User getCurrentUser() {
		return ((ApplicationInfor) this.getApplication()).getCurrentUser();
	}

	public Trade getTrade() {
		return ((ApplicationInfor) this.getApplication()).getTrade();
	}

	/** Licence plate province prefixes. */
	public ArrayList<String> getCarList() {
		// A new 33-entry list is built on each call, so callers may change it freely.
		ArrayList<String> carList = new ArrayList<String>();
		carList.add("京");
		carList.add("津");
		carList.add("冀");
		carList.add("沪");
		carList.add("渝");
		carList.add("蒙");
		carList.add("新");
		carList.add("藏");
		carList.add("宁");
		carList.add("桂");
		carList.add("港");
		carList.add("澳");
		carList.add("台");
		carList.add("黑");
		carList.add("吉");
		carList.add("辽");
		carList.add("晋");
		carList.add("青");
		carList.add("鲁");
		carList.add("豫");
		carList.add("苏");
		carList.add("皖");
		carList.add("浙");
		carList.add("闽");
		carList.add("赣");
		carList.add("湘");
		carList.add("鄂");
		carList.add("琼");
		carList.add("甘");
		carList.add("陕");
		carList.add("黔");
		carList.add("滇");
		carList.add("川");
		return carList;
	}

}
