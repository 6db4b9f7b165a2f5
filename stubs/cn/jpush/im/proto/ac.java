// Stand-in for the JPush IM SDK's protocol class of this name (not served by any registry);
// the packet content's builder.
package cn.jpush.im.proto;

public final class ac {
	private final ab content = new ab();

	public ac a(af meta) {
		content.meta = meta;
		return this;
	}

	public ac a(az body) {
		content.bodies[1] = body;
		return this;
	}

	public ac a(bb body) {
		content.bodies[2] = body;
		return this;
	}

	public ac a(aw body) {
		content.bodies[3] = body;
		return this;
	}

	public ac a(as body) {
		content.bodies[4] = body;
		return this;
	}

	public ac a(d body) {
		content.bodies[5] = body;
		return this;
	}

	public ac a(h body) {
		content.bodies[6] = body;
		return this;
	}

	public ac a(j body) {
		content.bodies[7] = body;
		return this;
	}

	public ac a(o body) {
		content.bodies[8] = body;
		return this;
	}

	public ac a(s body) {
		content.bodies[9] = body;
		return this;
	}

	public ac a(m_2 body) {
		content.bodies[10] = body;
		return this;
	}

	public ac a(q body) {
		content.bodies[11] = body;
		return this;
	}

	public ac a(u body) {
		content.bodies[12] = body;
		return this;
	}

	public ac a(ao body) {
		content.bodies[13] = body;
		return this;
	}

	public ac a(ak body) {
		content.bodies[14] = body;
		return this;
	}

	public ac a(aq body) {
		content.bodies[15] = body;
		return this;
	}

	public ac a(am body) {
		content.bodies[16] = body;
		return this;
	}

	public ac a(b body) {
		content.bodies[18] = body;
		return this;
	}

	public ac a(f body) {
		content.bodies[19] = body;
		return this;
	}

	public ab a() {
		return content;
	}
}
