/*
 * Packet with opcode 1179683 that defines no body fields of its own.
 */
package com.welrira.net.protocol.response.cb;

import com.welrira.net.protocol.DataPacket;

public class CBSendEmailConfirmResponse extends DataPacket {

    public CBSendEmailConfirmResponse() {
        super(1179683);
    }
}
