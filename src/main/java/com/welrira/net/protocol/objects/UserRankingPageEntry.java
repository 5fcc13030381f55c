/*
 * One ranking row, made of a nickname, a points total and an optional kms value, written to a
 * DataChunk under "nickname", "points" and "kms".
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;

public class UserRankingPageEntry implements Serializable {
	public final String nickname;
	public final long points;

	/**
	 * Nullable, and unlike the other two fields not final.
	 */
	public Long kms;

	/**
	 * Entry with no kms value.
	 */
	public UserRankingPageEntry(String nickname, long points) {
		this(nickname, points, null);
	}

	public UserRankingPageEntry(String nickname, long points, Long kms) {
		this.nickname = nickname;
		this.points = points;
		this.kms = kms;
	}

	public UserRankingPageEntry(DataChunk dataChunk) {
		this.nickname = dataChunk.getString("nickname");
		this.points = dataChunk.getLong("points");

	}

	public Long getKms() {
		return kms;
	}

	public String getNickname() {
		return this.nickname;
	}

	public long getPoints() {
		return this.points;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk dataChunk = new DataChunk();
		dataChunk.put("nickname", this.nickname);
		dataChunk.put("points", this.points);
		dataChunk.put("kms", this.kms);
		return dataChunk;
	}

}
