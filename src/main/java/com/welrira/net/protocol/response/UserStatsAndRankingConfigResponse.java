/*
 * Carries four configuration collections in one packet with opcode 131117. The constructor writes
 * each collection into the body under a fixed key, and each getter reads the chunk back under that
 * same key and unwraps it into its type. The key strings pair each writer with its reader, so
 * renaming only one side breaks the round trip.
 */
package com.welrira.net.protocol.response;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.NamedIdentifierCollection;
import com.welrira.net.protocol.objects.StatsAndRankingLinkCollection;

public class UserStatsAndRankingConfigResponse extends DataPacket {

    public UserStatsAndRankingConfigResponse() {
        super(131117);
    }

    public UserStatsAndRankingConfigResponse(NamedIdentifierCollection statsConfig, NamedIdentifierCollection rankingConfig, NamedIdentifierCollection facebookRankingConfig, StatsAndRankingLinkCollection linkedConfig) {
        // this() runs first so the opcode is set before the body from storage() is filled.
        this();
        DataChunk body = this.storage();
        body.put("stats.config", statsConfig);
        body.put("ranking.config", rankingConfig);
        body.put("facebook.ranking.config", facebookRankingConfig);
        body.put("linked.config", linkedConfig);
    }

    public NamedIdentifierCollection getFacebookRankingConfig() {
        return NamedIdentifierCollection.unwrap(this.storage().getChunk("facebook.ranking.config"));
    }

    /**
     * Reads the key written from linkedConfig, even though the method name says ranking.
     */
    public StatsAndRankingLinkCollection getLinkedRanking() {
        return StatsAndRankingLinkCollection.unwrap(this.storage().getChunk("linked.config"));
    }

    public NamedIdentifierCollection getRankingConfig() {
        return NamedIdentifierCollection.unwrap(this.storage().getChunk("ranking.config"));
    }

    public NamedIdentifierCollection getStatsConfig() {
        return NamedIdentifierCollection.unwrap(this.storage().getChunk("stats.config"));
    }
}
