// Stand-in for the JPush IM SDK's protocol class of this name (not served by any registry);
// the packet: a head (field 1) and a content (field 2).
package cn.jpush.im.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.jpush.j;

public final class z {
	final ad head;
	final ab content;

	z(ad head, ab content) {
		this.head = head;
		this.content = content;
	}

	public static aa h() {
		return new aa();
	}

	public static z a(byte[] data) throws j {
		UnknownFieldSet set = Wire.fields(ByteString.copyFrom(data));
		ByteString head = Wire.bytes(set, 1);
		ByteString content = Wire.bytes(set, 2);
		return new z(ad.read(head == null ? ByteString.EMPTY : head), ab.read(content == null ? ByteString.EMPTY : content));
	}

	public ad d() {
		return head;
	}

	public ab f() {
		return content;
	}
}
