/*
 * Declares an empty response packet that only sets its fixed packet code.
 */
package com.welrira.net.protocol.response;

import com.welrira.net.protocol.DataPacket;

public class NaviMessageTrackerResponse extends DataPacket {
    public NaviMessageTrackerResponse() {
        super(131153);
    }
}
