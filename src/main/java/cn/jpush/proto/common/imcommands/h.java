/*
 * Holds one IM command as a type code, a flag value, a numeric id, an optional name, optional
 * metadata and a type-specific body, and converts it to and from the protobuf packet z. The
 * byte-array constructor parses a packet, copies the head fields and picks the body getter that
 * matches the type. a() goes the other way and casts the body to the message class for its type.
 * Both switches use the same type codes, so a body parsed here or supplied by a builder such as
 * m_2 must be the class its type expects.
 */
package cn.jpush.proto.common.imcommands;

import cn.jpush.im.proto.aa;
import cn.jpush.im.proto.ab;
import cn.jpush.im.proto.ac;
import cn.jpush.im.proto.ad;
import cn.jpush.im.proto.ae;
import cn.jpush.im.proto.af;
import cn.jpush.im.proto.ak;
import cn.jpush.im.proto.am;
import cn.jpush.im.proto.ao;
import cn.jpush.im.proto.aq;
import cn.jpush.im.proto.as;
import cn.jpush.im.proto.aw;
import cn.jpush.im.proto.az;
import cn.jpush.im.proto.bb;
import cn.jpush.im.proto.o;
import cn.jpush.im.proto.q;
import cn.jpush.im.proto.s;
import cn.jpush.im.proto.u;
import cn.jpush.im.proto.z;

public final class h {
    private static final String[] z_2;
    String h;
    /**
     * Starts at -1, which toString treats as unset and omits; a value of zero or more is printed,
     * and then h too if it is non-null.
     */
    int g = -1;
    int a;
    int b_3;
    long c_2;
    String d;
    /**
     * Metadata copied from a parsed packet; it stays null for commands built with the
     * five-argument constructor, so a() then leaves it out.
     */
    af f;
    /**
     * Body message whose class is fixed by the type in a, e.g. aw for type 3.
     */
    Object e;

    static {
        // the strings are stored XOR-masked with a repeating five-value key
        String[] strings = {"", "", "", "", "", "", "", "", "", ""};
        int[] key = {109, 15, 4, 59, 67};
        for (int index = 0; index < strings.length; index++) {
            char[] chars = strings[index].toCharArray();
            for (int pos = 0; pos < chars.length; pos++) {
                chars[pos] = (char) (key[pos % 5] ^ chars[pos]);
            }
            strings[index] = new String(chars).intern();
        }
        z_2 = strings;
    }

    /**
     * Builds an outgoing command; f stays null and g stays -1.
     */
    public h(int type, int flags, long id, String name, Object body) {
        this.a = type;
        // the flags argument is ignored; outgoing commands always use 1
        this.b_3 = 1;
        this.c_2 = id;
        this.d = name;
        this.e = body;
    }

    public h(byte[] data)
            throws com.google.protobuf.jpush.j {
        // A malformed byte array throws the declared parse exception before any field is set.
        z packet = z.a(data);
        ad head = packet.d();
        ab content = packet.f();
        this.a = head.d();
        this.b_3 = head.f();
        this.c_2 = head.h();
        // When the head has no name entry, d stays null.
        if (head.j() != null) {
            this.d = head.j().b();
        }
        this.f = content.N();
        // Selects the content getter for the type, e.g. type 3 reads content.h(). Type 17 and any
        // code not listed go to default, which prints a message with the type and leaves e null.
        switch (this.a) {
            case 1:
                this.e = content.d();
                break;
            case 2:
                this.e = content.f();
                break;
            case 3:
                this.e = content.h();
                break;
            case 4:
                this.e = content.j();
                break;
            case 5:
                this.e = content.l();
                break;
            case 6:
                this.e = content.n();
                break;
            case 7:
                this.e = content.p();
                break;
            case 8:
                this.e = content.r();
                break;
            case 9:
                this.e = content.t();
                break;
            case 10:
                this.e = content.v();
                break;
            case 11:
                this.e = content.x();
                break;
            case 12:
                this.e = content.z();
                break;

            case 13:
                this.e = content.B();
                break;

            case 16:
                this.e = content.H();
                break;

            case 18:
                this.e = content.J();
                break;
            case 19:
                this.e = content.L();
                break;

            case 14:
                this.e = content.D();
                break;
            case 15:
                this.e = content.F();
                break;
            case 17:

            default:
                System.out.println(new StringBuilder().append(z_2[7]).append(z_2[8] + this.a).toString());
                this.e = null;
                break;
        }
    }

    public final z a() {
        ae headBuilder = ad.p()
                .a(this.a)
                .b(this.b_3)
                .a(this.c_2);
        // The name is attached only when it is non-null and not blank after trimming, so a name
        // made only of spaces gives a head with no name entry.
        if ((this.d != null) && (!"".equalsIgnoreCase(this.d.trim()))) {
            headBuilder.a(com.google.protobuf.jpush.c.a(this.d));
        }
        aa packetBuilder = z.h()
                .a(headBuilder.a());
        int type = this.a;
        Object body = this.e;
        af meta = this.f;
        ac contentBuilder = ab.P();
        if (meta != null) {
            contentBuilder.a(meta);
        }
        // With no body the switch is skipped, and the packet carries only the head and any
        // metadata.
        if (body != null) {
            // Each cast must match the body class the type implies; a body of another class throws
            // ClassCastException. For example, m_2 passes an aw body with type 3, and case 3 casts
            // it back to aw.
            switch (type) {
                case 1:
                    contentBuilder.a((az) body);
                    break;
                case 2:
                    contentBuilder.a((bb) body);
                    break;
                case 3:
                    contentBuilder.a((aw) body);
                    break;
                case 5:
                    contentBuilder.a((cn.jpush.im.proto.d) body);
                    break;
                case 6:
                    contentBuilder.a((cn.jpush.im.proto.h) body);
                    break;
                case 7:
                    contentBuilder.a((cn.jpush.im.proto.j) body);
                    break;
                case 9:
                    contentBuilder.a((s) body);
                    break;
                case 11:
                    contentBuilder.a((q) body);
                    break;
                case 8:
                    contentBuilder.a((o) body);
                    break;
                case 10:
                    contentBuilder.a((cn.jpush.im.proto.m_2) body);
                    break;
                case 13:
                    contentBuilder.a((ao) body);
                    break;
                case 16:
                    contentBuilder.a((am) body);
                    break;
                case 12:
                    contentBuilder.a((u) body);
                    break;
                case 14:
                    contentBuilder.a((ak) body);
                    break;

                case 18:
                    contentBuilder.a((cn.jpush.im.proto.b) body);
                    break;

                case 4:
                    contentBuilder.a((as) body);
                    break;

                case 19:
                    contentBuilder.a((cn.jpush.im.proto.f) body);
                    break;
                case 15:
                    contentBuilder.a((aq) body);
                    break;

                case 17:
                // Type 17 and unknown codes add no body; a message with the type is passed to b.a,
                // and the packet is still built and returned.
                default:
                    cn.jpush.proto.common.utils.b.a(z_2[9] + type);
            }
        }
        return packetBuilder.a(contentBuilder.a()).a();
    }

    public final int b() {
        return this.a;
    }

    @Override
    public final String toString() {
        // Joins type, flags, id and name with strings from z_2. The g segment appears only when g
        // is zero or more, the h segment only when g is zero or more and h is non-null, and the
        // body only when e is non-null.
        return z_2[6] + this.a + z_2[0] + this.b_3 + z_2[5] + this.c_2 + z_2[4] + this.d + (this.g >= 0 ? new StringBuilder().append(z_2[3]).append(this.g).toString() : "") + (this.g >= 0 && this.h != null ? new StringBuilder().append(z_2[2]).append(this.h).toString() : "") + (this.e == null ? "" : new StringBuilder().append(z_2[1]).append(this.e.toString()).toString());
    }
}
