/*
 * Loads config.properties from the classpath once into a static Properties map and serves raw
 * values by key; if the resource is missing, the map stays empty and getValue returns null.
 */
package com.draremex.framwork.config;

import com.draremex.framwork.util.CheckUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class AssetsPropertiesConfig {

	private static final String configPath = "/assets/config.properties";
	private static final Properties config = new Properties();
	
	
	public static void init(){
		try (InputStream in = AssetsPropertiesConfig.class.getResourceAsStream(configPath)) {
			if(CheckUtil.isNotNull(in)){
				config.load(in);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	public static Object getValue(String key){
		return config.get(key);
	}
}
