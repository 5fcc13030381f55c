/*
 * Decodes a flags integer from the start of a lite protobuf message's info string and keeps it
 * with the message's default instance, info string and object table. The constructor runs the
 * decode once. getSyntax and isMessageSetWireFormat then only test bits of that stored value: bit
 * 1 selects proto2 or proto3, and bit 2 marks message-set wire format. The info string must have
 * at least one char, because the first char is always read.
 */
package androidx.datastore.preferences.protobuf;

public final class ProtoMessageInfoImpl implements MessageInfo {
    public final MessageLite defaultInstance;
    public final String info;
    public final Object[] objects;
    public final int flags;

    public ProtoMessageInfoImpl(MessageLite defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
        // Flags are encoded as a variable-length sequence of 13-bit chunks in chars >= 0xD800
        char charAt = info.charAt(0);
        // A first char below 0xD800 is the whole flag value, so a leading char of value 3 gives
        // flags 3, which means PROTO2 with message-set format.
        if (charAt < '\ud800') {
            this.flags = charAt;
            return;
        }
        // The first char gives the low 13 bits. Each further char at or above 0xD800 adds its low
        // 13 bits at the next 13-bit offset (13, 26, ...). The first char below 0xD800 ends the
        // sequence and is added whole at the current offset.
        int i = charAt & 8191;
        int i2 = 13;
        int i3 = 1;
        while (true) {
            int i4 = i3 + 1;
            charAt = info.charAt(i3);
            if (charAt >= '\ud800') {
                i |= (charAt & 8191) << i2;
                i2 += 13;
                i3 = i4;
            } else {
                this.flags = i | (charAt << i2);
                return;
            }
        }
    }

    @Override
    public final boolean isMessageSetWireFormat() {
        return (this.flags & 2) == 2;
    }

    @Override
    public final MessageLite getDefaultInstance() {
        return this.defaultInstance;
    }

    public final Object[] getObjects() {
        return this.objects;
    }

    public final String getInfo() {
        return this.info;
    }

    @Override
    public final ProtoSyntax getSyntax() {
        // Flags 2 has bit 1 clear, so it reports PROTO3 while isMessageSetWireFormat still returns
        // true.
        return (this.flags & 1) == 1 ? ProtoSyntax.PROTO2 : ProtoSyntax.PROTO3;
    }
}
