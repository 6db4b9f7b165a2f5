// Stand-in for the JPush IM SDK's protocol class of this name (not served by any registry);
// the body of type 3: a user id (field 1) and a name message (field 2).
package cn.jpush.im.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;

public final class aw {
	long uid;
	au name;

	public static ax j() {
		return new ax();
	}

	static aw read(UnknownFieldSet set) {
		aw body = new aw();
		body.uid = Wire.varint(set, 1);
		ByteString name = Wire.bytes(set, 2);
		if (name != null) {
			try {
				body.name = au.read(Wire.fields(name));
			} catch (com.google.protobuf.jpush.j e) {
				body.name = null;
			}
		}
		return body;
	}

	public long d() {
		return uid;
	}

	public au f() {
		return name;
	}
}
