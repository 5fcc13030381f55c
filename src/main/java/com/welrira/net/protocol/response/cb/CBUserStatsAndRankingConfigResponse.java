/*
 * Packet that carries three named identifier collections, for stats, ranking and Facebook ranking
 * settings, under fixed keys in the storage chunk inherited from DataPacket. The full constructor
 * writes all three, and each getter reads its own key back and unwraps it into a
 * NamedIdentifierCollection.
 */
package com.welrira.net.protocol.response.cb;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.NamedIdentifierCollection;

public class CBUserStatsAndRankingConfigResponse extends DataPacket {

	public CBUserStatsAndRankingConfigResponse() {
		// Fixed packet code shared by both constructors, since the full constructor chains here
		// before filling storage.
		super(1179693);
	}

	public CBUserStatsAndRankingConfigResponse(NamedIdentifierCollection statsConfig, NamedIdentifierCollection rankingConfig, NamedIdentifierCollection facebookRankingConfig) {
		this();
		
		DataChunk data = storage();
		data.put("stats.config", statsConfig);
		data.put("ranking.config", rankingConfig);
		data.put("facebook.ranking.config", facebookRankingConfig);
	}

	public NamedIdentifierCollection getFacebookRankingConfig() {
		return NamedIdentifierCollection.unwrap(storage().getChunk("facebook.ranking.config"));
	}

	public NamedIdentifierCollection getRankingConfig() {
		return NamedIdentifierCollection.unwrap(storage().getChunk("ranking.config"));
	}

	public NamedIdentifierCollection getStatsConfig() {
		return NamedIdentifierCollection.unwrap(storage().getChunk("stats.config"));
	}
}
