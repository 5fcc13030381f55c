/*
 * Links a named statistics entry of a numeric type to optional stats, ranking and Facebook ranking
 * ids. It converts to and from a DataChunk under dotted keys, which the constructor and
 * toDataChunk must keep identical. fromArray decodes a whole chunk array, and equals and hashCode
 * compare every field null-safely.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

public class StatsAndRankingLink implements DataChunk.Serializable {
	public final String name;
	public final int type;

	/**
	 * The three ids are nullable Integers, so each one may be absent.
	 */
	public final Integer statsId;
	public final Integer rankingId;
	public final Integer facebookRankingId;

	public StatsAndRankingLink(String name, int type, Integer statsId, Integer rankingId, Integer facebookRankingId) {
		this.type = type;
		this.statsId = statsId;
		this.rankingId = rankingId;
		this.facebookRankingId = facebookRankingId;
		// The check runs after the other fields are set, but throwing discards the object, so a
		// null name still never yields a link.
		if (name == null) {
			throw new NullPointerException();
		}
		this.name = name;
	}

	public StatsAndRankingLink(DataChunk dc) {
		name = dc.getString("name");
		type = dc.getInt("type");
		statsId = dc.getInt("stats.id");
		rankingId = dc.getInt("ranking.id");
		facebookRankingId = dc.getInt("facebook.ranking.id");
	}

	/**
	 * A null array gives null rather than an empty array. Otherwise each chunk is decoded in
	 * order, so index i of the result matches index i of the input.
	 */
	public static StatsAndRankingLink[] fromArray(DataChunk[] chunkArray) {
		if (chunkArray != null) {
			StatsAndRankingLink[] statsAndRankingLinks = new StatsAndRankingLink[chunkArray.length];
			for (int i = 0, length = statsAndRankingLinks.length; i < length; i++) {
				statsAndRankingLinks[i] = new StatsAndRankingLink(chunkArray[i]);
			}
			return statsAndRankingLinks;
		} else {
			return null;
		}
	}

	/**
	 * A null wrapper gives null.
	 */
	public static StatsAndRankingLink unwrap(DataChunkWrapper dcw) {
		return dcw != null ? new StatsAndRankingLink(dcw.getDataChunk()) : null;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		StatsAndRankingLink other = (StatsAndRankingLink) obj;
		// Each nullable field counts as equal when both sides are null, or when equals holds on
		// the boxed values.
		if (facebookRankingId == null) {
			if (other.facebookRankingId != null) {
				return false;
			}
		} else if (!facebookRankingId.equals(other.facebookRankingId)) {
			return false;
		}
		if (name == null) {
			if (other.name != null) {
				return false;
			}
		} else if (!name.equals(other.name)) {
			return false;
		}
		if (rankingId == null) {
			if (other.rankingId != null) {
				return false;
			}
		} else if (!rankingId.equals(other.rankingId)) {
			return false;
		}
		if (statsId == null) {
			if (other.statsId != null) {
				return false;
			}
		} else if (!statsId.equals(other.statsId)) {
			return false;
		}
		// The primitive type is compared last, with ==.
		return type == other.type;
	}

	public Integer getFacebookRankingId() {
		return facebookRankingId;
	}

	public String getName() {
		return name;
	}

	public Integer getRankingId() {
		return rankingId;
	}

	public Integer getStatsId() {
		return statsId;
	}

	public int getType() {
		return type;
	}

	@Override
	public int hashCode() {
		// Example: name "a" (hash 97), type 2 and all ids null give 1 → 31 → 1058 → 32798 →
		// 1016738 → 31518880.
		final int prime = 31;
		int result = 1;
		result = prime * result + (facebookRankingId == null ? 0 : facebookRankingId.hashCode());
		result = prime * result + (name == null ? 0 : name.hashCode());
		result = prime * result + (rankingId == null ? 0 : rankingId.hashCode());
		result = prime * result + (statsId == null ? 0 : statsId.hashCode());
		result = prime * result + type;
		return result;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk dc = new DataChunk();
		dc.put("name", name);
		dc.put("type", type);
		dc.put("stats.id", statsId);
		dc.put("ranking.id", rankingId);
		dc.put("facebook.ranking.id", facebookRankingId);
		return dc;
	}
}
