// Stand-in for the JPush IM SDK's protocol class of this name (not served by any registry);
// the common part of the message bodies: their fields, read and written by protobuf-java.
package cn.jpush.im.proto;

import com.google.protobuf.UnknownFieldSet;

public abstract class RawBody {
	final UnknownFieldSet fields;

	RawBody(UnknownFieldSet fields) {
		this.fields = fields;
	}

	public UnknownFieldSet fields() {
		return fields;
	}

	@Override
	public String toString() {
		return fields.toString();
	}
}
