/*
 * Application that keeps its base context in a static field and fills shared framework state at
 * start-up: network availability, XML and properties configuration, a ten-unit bitmap memory cache
 * and screen metrics.
 */
package com.draremex.framwork.app;

import android.app.Application;
import android.content.Context;

import com.draremex.framwork.config.AssetsPropertiesConfig;
import com.draremex.framwork.config.XmlConfigHelper;
import com.draremex.framwork.http.cache.ram.BitmapMemeryCache;
import com.draremex.framwork.http.net.TANetWorkUtil;
import com.draremex.framwork.view.screen.ScreenAdaptiveHelper;
import com.draremex.test.R;

/**
 * Code框架的基本Application类
 * <p>主要是初始化 方便外界获取到Application 该框架中的网络训状态</p>
 * 
 */
public class CodeApplication extends Application {

	public static Context appContext;
	public static boolean netState  = false;
	@Override
	public void onCreate() {
		super.onCreate();
		// appContext has to be set before init, because the network, config and screen steps all
		// read it.
		appContext = getBaseContext();
		init();
	}
	
	/**
	 * 框架中的应用退出
	 */
	public void AppExit(){
		AppManager.getAppManager().AppExit(appContext);;
	}
	
	private void init(){
		initNet();
		initConfig();
		initBitmapMemeryCache();
		initScreen();
	}
	
	private void initNet(){
		// Network state is sampled once here; isNet in the base activities returns this stored
		// flag.
		netState = TANetWorkUtil.isNetworkAvailable(appContext);
	}
	
	private void initScreen(){
		/*获取屏幕分辩率*/
		ScreenAdaptiveHelper.init(appContext);
	}
	
	private void initBitmapMemeryCache(){
		BitmapMemeryCache.init(10);
	}
	
	private void initConfig(){
		XmlConfigHelper.init(R.xml.config);
		AssetsPropertiesConfig.init();
	}
}
