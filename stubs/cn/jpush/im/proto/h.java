// Stand-in for the JPush IM SDK's protocol class of this name (not served by any registry);
// a message body kept as its protobuf fields.
package cn.jpush.im.proto;

import com.google.protobuf.UnknownFieldSet;

public final class h extends RawBody {
	public h(UnknownFieldSet fields) {
		super(fields);
	}
}
