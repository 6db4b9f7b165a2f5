// Stand-in for the JPush IM SDK's protocol class of this name (not served by any registry);
// the builder of the type-3 body.
package cn.jpush.im.proto;

public final class ax {
	private final aw body = new aw();

	public ax a(long uid) {
		body.uid = uid;
		return this;
	}

	public ax a(au name) {
		body.name = name;
		return this;
	}

	public aw a() {
		return body;
	}
}
