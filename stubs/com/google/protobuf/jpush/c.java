// Stand-in for the byte string of the protobuf copy that the JPush IM SDK bundles (not served by any registry);
// it hands the work on to protobuf-java's ByteString.
package com.google.protobuf.jpush;

import com.google.protobuf.ByteString;

public final class c {
	private final ByteString bytes;

	private c(ByteString bytes) {
		this.bytes = bytes;
	}

	public static c a(String text) {
		return new c(ByteString.copyFromUtf8(text));
	}

	public String b() {
		return bytes.toStringUtf8();
	}
}
