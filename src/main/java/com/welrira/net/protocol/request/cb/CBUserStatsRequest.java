package com.welrira.net.protocol.request.cb;

import com.welrira.net.protocol.DataPacket;

/**
 * Packet used to get user's statistics data from the server side.
 */
public class CBUserStatsRequest extends DataPacket {
    /** Creates an uninitialized instance. */
    public CBUserStatsRequest() {
        super(1114144);
    }

    /**
     * The type may be null; the getter then returns null.
     */
    public CBUserStatsRequest(Integer type) {
        this();
        storage().put("type", type);
    }

    public Integer getType() {
        return storage().getInt("type");
    }
}
