/*
 * Packet with opcode 1179689 that defines no body fields of its own.
 */
package com.welrira.net.protocol.response.cb;

import com.welrira.net.protocol.DataPacket;

public class CBSetFacebookIdentifierResponse extends DataPacket {

    public CBSetFacebookIdentifierResponse() {
        super(1179689);
    }
}
