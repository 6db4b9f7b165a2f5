// Stand-in for the JPush IM SDK's protocol class of this name (not served by any registry);
// a message of one text (field 1).
package cn.jpush.im.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.jpush.c;

public final class au {
	c text;

	public static Builder j() {
		return new Builder();
	}

	static au read(UnknownFieldSet set) {
		au message = new au();
		ByteString text = Wire.bytes(set, 1);
		message.text = text == null ? null : c.a(text.toStringUtf8());
		return message;
	}

	public c d() {
		return text;
	}

	public static final class Builder {
		private final au message = new au();

		public Builder a(c text) {
			message.text = text;
			return this;
		}

		public au a() {
			return message;
		}
	}
}
