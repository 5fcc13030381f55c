/*
 * Response with no payload that only passes its fixed number to DataPacket.
 */
package com.welrira.net.protocol.response;

import com.welrira.net.protocol.DataPacket;

public class UnauthorizedNotificationTrackerResponse extends DataPacket {

    public UnauthorizedNotificationTrackerResponse() {
        super(131144);
    }

}
