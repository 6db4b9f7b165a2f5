// Stand-in for the JPush IM SDK's protocol class of this name (not served by any registry);
// the packet content: the body of each type at the field of its number, the meta at field 20.
package cn.jpush.im.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;

public final class ab {
	final Object[] bodies = new Object[20];
	af meta;

	public static ac P() {
		return new ac();
	}

	static ab read(ByteString data) throws com.google.protobuf.jpush.j {
		UnknownFieldSet set = Wire.fields(data);
		ab content = new ab();
		for (int type = 1; type < 20; type++) {
			ByteString body = Wire.bytes(set, type);
			if (body != null) {
				content.bodies[type] = body(type, Wire.fields(body));
			}
		}
		ByteString meta = Wire.bytes(set, 20);
		if (meta != null) {
			content.meta = new af(Wire.fields(meta));
		}
		return content;
	}

	private static Object body(int type, UnknownFieldSet set) {
		switch (type) {
			case 1:
				return new az(set);
			case 2:
				return new bb(set);
			case 3:
				return aw.read(set);
			case 4:
				return new as(set);
			case 5:
				return new d(set);
			case 6:
				return new h(set);
			case 7:
				return new j(set);
			case 8:
				return new o(set);
			case 9:
				return new s(set);
			case 10:
				return new m_2(set);
			case 11:
				return new q(set);
			case 12:
				return new u(set);
			case 13:
				return new ao(set);
			case 14:
				return new ak(set);
			case 15:
				return new aq(set);
			case 16:
				return new am(set);
			case 18:
				return new b(set);
			case 19:
				return new f(set);
			default:
				return null;
		}
	}

	public af N() {
		return meta;
	}

	public az d() {
		return (az) bodies[1];
	}

	public bb f() {
		return (bb) bodies[2];
	}

	public aw h() {
		return (aw) bodies[3];
	}

	public as j() {
		return (as) bodies[4];
	}

	public d l() {
		return (d) bodies[5];
	}

	public h n() {
		return (h) bodies[6];
	}

	public j p() {
		return (j) bodies[7];
	}

	public o r() {
		return (o) bodies[8];
	}

	public s t() {
		return (s) bodies[9];
	}

	public m_2 v() {
		return (m_2) bodies[10];
	}

	public q x() {
		return (q) bodies[11];
	}

	public u z() {
		return (u) bodies[12];
	}

	public ao B() {
		return (ao) bodies[13];
	}

	public ak D() {
		return (ak) bodies[14];
	}

	public aq F() {
		return (aq) bodies[15];
	}

	public am H() {
		return (am) bodies[16];
	}

	public b J() {
		return (b) bodies[18];
	}

	public f L() {
		return (f) bodies[19];
	}
}
