/*
 * Starts Baidu location updates for an activity. On each non-null fix, it turns GPS off in the
 * client options and stores the longitude and latitude as the trade point in ApplicationInfor.
 * Call initBaiduGps before any fix can arrive, because the listener uses the client that it
 * creates.
 */
package com.melvalix.framework.helper;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.melvalix.framework.app.ApplicationInfor;

public class BaiduGpsHelper {

	public LocationClient         mLocationClient      = null;

	public LocationListenner      locationListener     = new LocationListenner();

	private final Activity activity;

	public BaiduGpsHelper(final Activity activity){
		this.activity = activity;
	}
	
	public void initBaiduGps() {
		// The listener and options are set before start, so they are in place when updates begin.
		mLocationClient = new LocationClient(this.activity); // 声明LocationClient类
		mLocationClient.registerLocationListener(locationListener); // 注册监听函数
		setLocationOption();
		mLocationClient.start();
	}

	private void setLocationOption() {
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true); // 是否打开GPS
		option.setAddrType("all"); // 返回的定位结果包含地址信息
		option.setCoorType("bd09ll"); // 返回的定位结果是百度经纬度,默认值gcj02
		option.disableCache(true); // 禁止启用缓存定位
		option.setPoiNumber(5); // 最多返回POI个数
		option.setPoiDistance(1000); // poi查询距离
		option.setPoiExtraInfo(true); // 是否需要POI的电话和地址等详细信息
		option.setPriority(1); // 设置gps优先
		mLocationClient.setLocOption(option);
	}

	public class LocationListenner implements BDLocationListener {
		@Override
	
		public void onReceiveLocation(BDLocation location) {
			Dispose(location);
		}

		@Override
		public void onReceivePoi(BDLocation location) {
			Dispose(location);
		}

		/**
		 * Both callbacks end here, and a null location is ignored.
		 */
		private void Dispose(BDLocation location) {

			if (location != null) {
				// This new option object replaces the one built in setLocationOption, so later
				// requests carry only the GPS-off setting made here.
				LocationClientOption option = new LocationClientOption();
				option.setOpenGps(false); // 是否打开GPS
				mLocationClient.setLocOption(option);
				final ApplicationInfor app = (ApplicationInfor)activity.getApplication();
				Log.e("mmq","定位时间" + location.getTime() + 
						"Longitude:" + location.getLongitude() + 
						"\t Latitude:" + location.getLatitude());
				System.out.println("定位时间" + location.getTime() + 
						"Longitude:" + location.getLongitude() + 
						"\t Latitude:" + location.getLatitude());
				// Longitude is stored as x and latitude as y, which is the order GpsHelper sends
				// as "x,y".
				app.getTrade().setGPSPoint(location.getLongitude(), location.getLatitude());
				Toast.makeText(activity, "test", Toast.LENGTH_LONG);
			}
		}

	}

	/*****
	 * 
	 * 停止定位
	 * 
	 */
	protected void onDestroy() {
		// 退出时销毁定位
		mLocationClient.stop();
	}
}
