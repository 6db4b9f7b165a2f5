/*
 * Checks the packet wire format in two directions. Bytes built by hand with protobuf's
 * UnknownFieldSet are passed to the h constructor and its fields are compared with what was
 * written. An m_2 command is turned into an h and then a z, whose nested accessors are checked. In
 * the hand-built packet, field 1 holds header fields 1 to 4, and field 2 holds a message whose
 * field 3 holds a varint plus a further nested string.
 */
package cn.jpush.proto.common.imcommands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;

import org.junit.Test;

import cn.jpush.im.proto.aw;
import cn.jpush.im.proto.z;

public class CommandTest {

	/**
	 * Wraps one length-delimited value, the wire type protobuf uses for strings and nested
	 * messages.
	 */
	private static UnknownFieldSet.Field bytes(ByteString b) {
		return UnknownFieldSet.Field.newBuilder().addLengthDelimited(b).build();
	}

	private static UnknownFieldSet.Field varint(long v) {
		return UnknownFieldSet.Field.newBuilder().addVarint(v).build();
	}

	@Test
	public void readsPacketFromWireForm() throws Exception {
		UnknownFieldSet head = UnknownFieldSet.newBuilder().addField(1, varint(3)).addField(2, varint(5))
				.addField(3, varint(77L)).addField(4, bytes(ByteString.copyFromUtf8("alice"))).build();
		UnknownFieldSet name = UnknownFieldSet.newBuilder().addField(1, bytes(ByteString.copyFromUtf8("bob"))).build();
		UnknownFieldSet body = UnknownFieldSet.newBuilder().addField(1, varint(42)).addField(2, bytes(name.toByteString())).build();
		UnknownFieldSet content = UnknownFieldSet.newBuilder().addField(3, bytes(body.toByteString())).build();
		byte[] packet = UnknownFieldSet.newBuilder().addField(1, bytes(head.toByteString()))
				.addField(2, bytes(content.toByteString())).build().toByteArray();

		h read = new h(packet);
		assertEquals(3, read.b());
		assertEquals(5, read.b_3);
		assertEquals(77L, read.c_2);
		assertEquals("alice", read.d);
		assertEquals(42L, ((aw) read.e).d());
		assertEquals("bob", ((aw) read.e).f().d().b());
	}

	@Test
	public void commandBuildsItsPacket() {
		m_2 command = new m_2();
		command.b = 9;
		command.c_2 = "carol";
		h cmd = command.a(11L, "req");
		z packet = cmd.a();
		assertEquals(3, packet.d().d());
		assertEquals(1, packet.d().f());
		assertEquals(11L, packet.d().h());
		assertEquals("req", packet.d().j().b());
		assertEquals(9L, packet.f().h().d());
		assertEquals("carol", packet.f().h().f().d().b());
		// Expects j() on the header to be null for an h made from these constructor arguments.
		assertNull(new h(2, 0, 1L, " ", null).a().d().j());
	}
}
