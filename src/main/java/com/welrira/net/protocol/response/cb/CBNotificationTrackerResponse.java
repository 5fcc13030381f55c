/*
 * Packet with opcode 1179696 that defines no body fields of its own.
 */
package com.welrira.net.protocol.response.cb;

import com.welrira.net.protocol.DataPacket;

public class CBNotificationTrackerResponse extends DataPacket {

    public CBNotificationTrackerResponse() {
        super(1179696);
    }

}
