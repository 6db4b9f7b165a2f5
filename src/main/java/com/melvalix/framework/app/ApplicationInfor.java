/*
 * Application subclass that makes itself reachable through a static getter. It holds one User,
 * Trade and Car for the whole process, plus a shared static map. The instance is published in
 * attachBaseContext, before onCreate runs, and onCreate sets up the image loader with default
 * settings.
 */
package com.melvalix.framework.app;

import android.content.Context;

import com.bj.vc.vo.Car;
import com.bj.vc.vo.Trade;
import com.draremex.framwork.app.CodeApplication;
import com.melvalix.service.user.User;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用的Application,保存当前用户、商家和车辆
 */
public class ApplicationInfor extends CodeApplication {

	private static ApplicationInfor applicationInfor;
	public static Map<String, Object> dataMap = new HashMap<String, Object>();

	/**
	 * Created with the application and never replaced, so every caller of the getters shares these
	 * same objects.
	 */
	private final User user = new User();
	private final Trade trade = new Trade();
	private final Car car = new Car();

	/**
	 * 清单中的广播接收者在onCreate之前就可能取用本对象
	 */
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		applicationInfor = this;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
	}

	public static ApplicationInfor getApplicationInfor() {
		return applicationInfor;
	}

	public User getCurrentUser() {
		return user;
	}

	public Trade getTrade() {
		return trade;
	}

	public Car getCar() {
		return car;
	}
}
