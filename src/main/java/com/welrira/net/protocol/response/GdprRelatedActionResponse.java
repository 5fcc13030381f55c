package com.welrira.net.protocol.response;

import com.welrira.net.protocol.DataPacket;

public class GdprRelatedActionResponse extends DataPacket {
    /**
     * Declares an empty response packet that only sets its fixed packet code.
     */
    public GdprRelatedActionResponse() {
        super(131176);
    }
}
