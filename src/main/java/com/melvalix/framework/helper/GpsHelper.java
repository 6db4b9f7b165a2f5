/*
 * Requests trade data from a web service using the stored GPS point and reports the outcome to a
 * GPSActionListener. AsyncGPS runs in the background through AsyncHttpClient, and AyncGPS runs on
 * the calling thread. Both build the URL from the trade point in ApplicationInfor and pass the
 * reply to gps_succ, which fills the trade through TradeHelper on success.
 */
package com.melvalix.framework.helper;

import android.app.Activity;

import com.bj.vc.util.HttpParamsHelper;
import com.bj.vc.vo.GPSPoint;
import com.draremex.client.AsyncHttpClient;
import com.draremex.client.AyncHttpClient;
import com.draremex.framwork.http.handler.IHandler;
import com.draremex.framwork.http.model.GetModel;
import com.draremex.framwork.util.CheckUtil;
import com.melvalix.framework.app.ApplicationInfor;

import java.util.List;
import java.util.Map;

public class GpsHelper {
	public static interface GPSActionListener {
		void succ(Map<String, Object> map);

		void fail(Map<String, Object> result);
	}

	private final Activity activity;

	public static boolean GPS_LOCATION = true;

	/**
	 * A static switch read by TradeHelper; when it is false, initTrade also copies the name and
	 * coordinates.
	 */
	public static boolean isCheck = true;

	public GpsHelper(Activity activity) {
		this.activity = activity;
	}

	public void AsyncGPS(final GPSActionListener action) {

		final String url = initUrl();
		AsyncHttpClient.getAsync(url, null, true, new IHandler<GetModel>() {
			@Override
			public void handler(GetModel model) {
				super.handler(model);
				// Only the first result map is used, so an empty result list throws.
				gps_succ(model.getResult().get(0),action);
			}

			@Override
			public void fail() {
				super.fail();
				action.fail(null);
			}
		});
	}

	/**
	 * @return url
	 * */
	private String initUrl() {
		ApplicationInfor applicationInfor = (ApplicationInfor) activity.getApplication();
		GPSPoint point = applicationInfor.getTrade().getPoint();
		return "http://www.shop.example/app/index.php?com=com_appService&method=appSev&app_com=com_mqapp&task=gettrade&row=1"
				+ getGpsParams(point);
	}

	/**
	 * 增加gps参數
	 * */
	private String getGpsParams(GPSPoint point) {
		HttpParamsHelper params = new HttpParamsHelper();
		// Sends the point as "x,y"; for example, x 116.4 and y 39.9 give "116.4,39.9".
		params.put("gps", point.getX() + "," + point.getY());
		return params.toString();
	}


	/**
	 * 得到gps和trade回调
	 * */
	protected void gps_succ(Map<String, Object> map, final GPSActionListener action) {
		if (!CheckUtil.isNotNullMap(map)) {
			action.fail(null);
		} else {
			// String concatenation turns both the number 1 and the string "1" into "1". A missing
			// status becomes "null" and goes to fail.
			String status = "" + map.get("status");
			if ("1".equals(status)) {
				TradeHelper thelper = new TradeHelper(activity);
				// The first entry of datalist is taken as the trade map, so datalist must be a
				// non-empty list.
				thelper.initTrade((Map<String, Object>) ((List<Object>) map.get("datalist")).get(0));
				action.succ(map);
			} else {
				action.fail(map);
			}
		}
	}

	public void AyncGPS(final GPSActionListener action) {
		final String url = initUrl();
		gps_succ(AyncHttpClient.get(url, null, true).get(0),action);
	}
}
