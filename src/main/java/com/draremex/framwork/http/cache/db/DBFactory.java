/*
 * Returns the IHttpDataDao produced from the httpDataDao entry of the XML config.
 */
package com.draremex.framwork.http.cache.db;

import com.draremex.framwork.config.XmlConfigHelper;

/**
 * 数据库缓存工厂,实现类由config.xml的httpDataDao配置
 */
public class DBFactory {

	public static IHttpDataDao createDataDao() {
		return XmlConfigHelper.getValue("httpDataDao");
	}
}
