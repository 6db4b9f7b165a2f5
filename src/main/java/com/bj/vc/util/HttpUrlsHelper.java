/*
 * The device identifier is a random UUID created once per class load, so each process run gets a
 * new one.
 */
package com.bj.vc.util;

public class HttpUrlsHelper {

	/** 设备标识 */
	public static String UUID = java.util.UUID.randomUUID().toString();
}
