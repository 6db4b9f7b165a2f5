// Stand-in for the JPush IM SDK's protocol class of this name (not served by any registry);
// the packet head: type (1), flags (2), id (3), name (4).
package cn.jpush.im.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.jpush.c;
import com.google.protobuf.jpush.j;

public final class ad {
	int type;
	int flags;
	long id;
	c name;

	public static ae p() {
		return new ae();
	}

	static ad read(ByteString data) throws j {
		UnknownFieldSet set = Wire.fields(data);
		ad head = new ad();
		head.type = (int) Wire.varint(set, 1);
		head.flags = (int) Wire.varint(set, 2);
		head.id = Wire.varint(set, 3);
		ByteString name = Wire.bytes(set, 4);
		head.name = name == null ? null : c.a(name.toStringUtf8());
		return head;
	}

	public int d() {
		return type;
	}

	public int f() {
		return flags;
	}

	public long h() {
		return id;
	}

	public c j() {
		return name;
	}
}
