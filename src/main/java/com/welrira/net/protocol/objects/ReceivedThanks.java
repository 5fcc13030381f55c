/*
 * A thanks entry with nickname, date and reason. Entries sort newest first and are stored in a
 * DataChunk with the date as epoch milliseconds.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

import java.util.Date;

public class ReceivedThanks implements Comparable<ReceivedThanks>, DataChunk.Serializable {
	public final Date date;

	public final String nickname, reason;

	public ReceivedThanks(String nickname, Date date, String reason) {
		this.nickname = nickname;
		this.date = date;
		this.reason = reason;
	}

	/**
	 * The arguments are swapped so later dates sort first: a thanks at 2000 ms compares below one
	 * at 1000 ms. A null date on either side throws NullPointerException.
	 */
	@Override
	public int compareTo(ReceivedThanks o) {
		return Long.compare(o.date.getTime(), date.getTime());
	}

	public ReceivedThanks(DataChunk data) {
		nickname = data.getString("nickname");
		date = new Date(data.getLong("date"));
		reason = data.getString("reason");
	}

	public Date getDate() {
		return date;
	}

	public String getNickname() {
		return nickname;
	}

	public String getReason() {
		return reason;
	}

	@Override
	public DataChunk toDataChunk() {
		DataChunk result = new DataChunk();
		result.put("nickname", nickname);
		// The date is flattened to its getTime() milliseconds, which the chunk constructor turns
		// back into a Date.
		result.put("date", date.getTime());
		result.put("reason", reason);
		return result;
	}
}
