/*
 * Holds the current user's name, password and login flag, and derives an MD5 of the password and a
 * device id.
 */
package com.melvalix.service.user;

import android.content.Context;
import android.provider.Settings;

import com.draremex.framwork.util.MD5;

/**
 * 当前用户
 */
public class User {
	private String name;
	private String pwd;
	private boolean login = false;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}

	public String getMd5_pwd() {
		// Hashes the stored password again on each call, so setPwd must come first.
		return MD5.md5(pwd);
	}

	/**
	 * 设备标识,作推送别名
	 */
	public String getIMEI(Context context) {
		// Reads the secure ANDROID_ID setting, not the telephony IMEI.
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public void loginIn() {
		login = true;
	}
}
