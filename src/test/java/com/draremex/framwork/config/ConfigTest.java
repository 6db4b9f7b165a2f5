/*
 * Reads the framework's XML and asset settings, where an unknown key yields null or the given
 * default, and checks that a saved property reads back.
 */
package com.draremex.framwork.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bj.vc.AppTestBase;
import com.draremex.framwork.http.cache.db.HttpDataDaoImpl;
import com.draremex.framwork.http.cache.file.ELTFileCache;

import org.junit.Test;

public class ConfigTest extends AppTestBase {

	@Test
	public void settingsLoad() {
		assertEquals(ELTFileCache.class, XmlConfigHelper.getClass("fileCache"));
		assertTrue(XmlConfigHelper.getValue("httpDataDao") instanceof HttpDataDaoImpl);
		// An unknown key gives null from getClass and the supplied default from getValueStr.
		assertNull(XmlConfigHelper.getClass("none"));
		assertEquals("d", XmlConfigHelper.getValueStr("none", "d"));
		assertEquals("10", AssetsPropertiesConfig.getValue("connOutTime"));
		PropertiesConfigHelper.sava("page", 3);
		assertEquals(3, PropertiesConfigHelper.getValue("page"));
	}
}
