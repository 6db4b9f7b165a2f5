/*
 * Copies a trade map from the server into the shared Trade of ApplicationInfor. The id is always
 * set; the name and coordinates are set only when GpsHelper.isCheck is false.
 */
package com.melvalix.framework.helper;

import android.app.Activity;

import com.bj.vc.vo.Trade;
import com.melvalix.framework.app.ApplicationInfor;

import java.util.Map;

public class TradeHelper {

    private final Activity activity;

    public TradeHelper(final Activity activity) {
        this.activity = activity;
    }

    public void initTrade(final Map<String, Object> item) {
        final ApplicationInfor app = (ApplicationInfor) this.activity.getApplication();
        final Trade trade = app.getTrade();
        trade.setTrade_id("" + item.get("auto_id"));
        if (!GpsHelper.isCheck) {
            trade.setTrade_name("" + item.get("modules_name"));
            String xy = "" + item.get("content_xy");
            // "116.4,39.9" gives x 116.4 and y 39.9. "abc", a lone "116.4", or a missing key
            // (which becomes "null") falls back to (0, 0).
            final String[] coords = xy.split(",");
            try {
                trade.setGPSPoint(Double.parseDouble(coords[0]), Double.parseDouble(coords[1]));
            } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                trade.setGPSPoint(0, 0);
                e.printStackTrace();
            }
        }
    }



}
