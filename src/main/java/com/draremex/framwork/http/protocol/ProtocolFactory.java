package com.draremex.framwork.http.protocol;

public class ProtocolFactory {

	/**
	 * Gives a new JSON protocol on each call.
	 */
	public static IProtocol create() {

		return new JSONProtocolImpl();
	}
}
