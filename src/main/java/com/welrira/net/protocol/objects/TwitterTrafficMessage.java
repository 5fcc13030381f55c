/*
 * Pairs a message text with a date, stored in a DataChunk under message and date, the date as
 * epoch milliseconds.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;

import java.util.Date;

public class TwitterTrafficMessage implements Serializable {
	public final String message;
	public final Date date;

	public TwitterTrafficMessage(String message, Date date) {
		this.message = message;
		this.date = date;
	}

	public TwitterTrafficMessage(DataChunk dc) {
		this.message = dc.getString("message");
		this.date = new Date(dc.getLong("date"));
	}

	public Date getDate() {
		return date;
	}

	public String getMessage() {
		return message;
	}

	public DataChunk toDataChunk() {
		final DataChunk dc = new DataChunk();
		dc.put("message", message);
		// getTime needs a non-null date. A message read from a chunk always has one.
		dc.put("date", date.getTime());
		return dc;
	}
}
