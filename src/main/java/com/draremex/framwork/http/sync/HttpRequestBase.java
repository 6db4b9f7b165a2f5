/*
 * Supplies connection and read timeouts, 15000 ms each by default, to request implementations.
 * initOutTime replaces them with values in seconds read from the assets properties.
 */
package com.draremex.framwork.http.sync;

import com.draremex.framwork.config.AssetsPropertiesConfig;

/**
 * 同步请求URL，可设置查询时间
 */
public abstract class HttpRequestBase implements IHttpRequest {
    private static final int MILLIS_PER_SECOND = 1000;
    protected int con_out_time = 15 * MILLIS_PER_SECOND;
    protected int read_out_time = 15 * MILLIS_PER_SECOND;


    @Override
    public void initOutTime() {
        Integer connOutTime = 0;
        Integer readOutTime = 0;
        try {
            connOutTime = new Integer((String) AssetsPropertiesConfig
                    .getValue("connOutTime"));
            readOutTime = new Integer((String) AssetsPropertiesConfig
                    .getValue("readOutTime"));
        } catch (Exception e) {
        }

        // If either value is missing, unparsable or 0, both defaults stay. For example,
        // connOutTime 10 and readOutTime 20 give 10000 and 20000 ms.
        if (readOutTime == 0 || connOutTime == 0) {
            return;
        }
        con_out_time = connOutTime * MILLIS_PER_SECOND;
        read_out_time = readOutTime * MILLIS_PER_SECOND;
    }

}
