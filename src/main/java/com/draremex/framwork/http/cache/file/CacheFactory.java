/*
 * Returns the IFileCache produced from the fileCache entry of the XML config.
 */
package com.draremex.framwork.http.cache.file;

import com.draremex.framwork.config.XmlConfigHelper;

/**
 * 文件缓存工厂,实现类由config.xml的fileCache配置
 */
public class CacheFactory {

	public static IFileCache getFileCache() {
		return XmlConfigHelper.getValue("fileCache");
	}
}
