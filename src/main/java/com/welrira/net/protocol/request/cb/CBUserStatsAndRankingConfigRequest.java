package com.welrira.net.protocol.request.cb;

import com.welrira.net.protocol.DataPacket;

/**
 * Packet used to get user's stats and ranking config data from the server side.
 */
public class CBUserStatsAndRankingConfigRequest extends DataPacket {
    /** Creates an uninitialized instance. */
    public CBUserStatsAndRankingConfigRequest() {
        // Carries no fields; the packet type alone identifies the request.
        super(1114157);
    }
}
