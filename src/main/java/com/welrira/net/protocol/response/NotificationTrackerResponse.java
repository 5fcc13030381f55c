/*
 * Declares an empty response packet that only sets its fixed packet code.
 */
package com.welrira.net.protocol.response;

import com.welrira.net.protocol.DataPacket;

public class NotificationTrackerResponse extends DataPacket {
    public NotificationTrackerResponse() {
        super(131120);
    }
}
