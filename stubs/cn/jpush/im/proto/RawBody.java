// Part of the stand-ins for the JPush IM SDK's protocol classes (not served by any registry):
// the common part of the message bodies, their fields as protobuf-java read them.
package cn.jpush.im.proto;

import com.google.protobuf.UnknownFieldSet;

public abstract class RawBody {
	private final UnknownFieldSet fields;

	RawBody(UnknownFieldSet fields) {
		this.fields = fields;
	}

	@Override
	public String toString() {
		return fields.toString();
	}
}
