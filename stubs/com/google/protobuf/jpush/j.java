// Stand-in for the parse error of the protobuf copy that the JPush IM SDK bundles (not served by any registry).
package com.google.protobuf.jpush;

import java.io.IOException;

public class j extends IOException {
	public j(String message) {
		super(message);
	}
}
