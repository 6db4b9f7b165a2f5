// Stand-in for the JPush IM SDK's protocol class of this name (not served by any registry);
// the packet head's builder.
package cn.jpush.im.proto;

import com.google.protobuf.jpush.c;

public final class ae {
	private final ad head = new ad();

	public ae a(int type) {
		head.type = type;
		return this;
	}

	public ae b(int flags) {
		head.flags = flags;
		return this;
	}

	public ae a(long id) {
		head.id = id;
		return this;
	}

	public ae a(c name) {
		head.name = name;
		return this;
	}

	public ad a() {
		return head;
	}
}
