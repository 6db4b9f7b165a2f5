// Stand-in for the JPush IM SDK's protocol class of this name (not served by any registry);
// the packet's builder.
package cn.jpush.im.proto;

public final class aa {
	private ad head;
	private ab content;

	public aa a(ad head) {
		this.head = head;
		return this;
	}

	public aa a(ab content) {
		this.content = content;
		return this;
	}

	public z a() {
		return new z(head, content);
	}
}
