/*
 * Turns its two fields into a type-3 command for the given id and name: b always goes into the
 * body, and c_2 is wrapped in a nested entry only when it is non-null.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.au;
import cn.jpush.im.proto.aw;
import cn.jpush.im.proto.ax;

public class m_2
        extends i {

    @com.google.gson.jpush.annotations.a
    String c_2;
    @com.google.gson.jpush.annotations.a
    long b;
    public static final String a = m_2.class.getName();

    @Override
    final h a(long id, String name) {
        ax builder = aw.j()
                .a(this.b);
        if (this.c_2 != null) {
            builder.a(au.j()
                    .a(com.google.protobuf.jpush.c.a(this.c_2))
                    .a());
        }
        return new h(3, 1, id, name, builder.a());
    }
}
