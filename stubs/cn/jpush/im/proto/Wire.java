// Part of the stand-ins for the JPush IM SDK's protocol classes (not served by any registry):
// reads fields of the protobuf wire form with protobuf-java.
package cn.jpush.im.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;

final class Wire {
	static UnknownFieldSet fields(ByteString data) throws com.google.protobuf.jpush.j {
		try {
			return UnknownFieldSet.parseFrom(data);
		} catch (InvalidProtocolBufferException e) {
			throw new com.google.protobuf.jpush.j(e.getMessage());
		}
	}

	static long varint(UnknownFieldSet set, int number) {
		java.util.List<Long> list = set.getField(number).getVarintList();
		return list.isEmpty() ? 0 : list.get(list.size() - 1);
	}

	static ByteString bytes(UnknownFieldSet set, int number) {
		java.util.List<ByteString> list = set.getField(number).getLengthDelimitedList();
		return list.isEmpty() ? null : list.get(list.size() - 1);
	}
}
