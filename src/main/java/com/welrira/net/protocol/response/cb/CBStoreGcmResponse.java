/*
 * Packet with opcode 1179694 that defines no body fields of its own.
 */
package com.welrira.net.protocol.response.cb;

import com.welrira.net.protocol.DataPacket;

public class CBStoreGcmResponse extends DataPacket {

    public CBStoreGcmResponse() {
        super(1179694);
    }
}
