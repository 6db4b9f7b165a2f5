// Stand-in for the JPush IM SDK's abstract command (not served by any registry):
// a command turns what it holds into a packet with the request id and name given.
package cn.jpush.proto.common.imcommands;

public abstract class i {
	abstract h a(long id, String name);
}
