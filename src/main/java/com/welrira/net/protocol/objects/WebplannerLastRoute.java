/*
 * Records the time of the last route as an optional Date. In a DataChunk it is stored as epoch
 * milliseconds under last.timestamp.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

import java.util.Date;

public class WebplannerLastRoute implements DataChunk.Serializable {

	public final Date lastTimestamp;

	public WebplannerLastRoute(Date lastTimestamp) {
		super();
		this.lastTimestamp = lastTimestamp;
	}

	public WebplannerLastRoute(long time) {
		super();
		this.lastTimestamp = new Date(time);
	}

	public WebplannerLastRoute(DataChunk chunk) {
		// A missing key means no timestamp. toDataChunk leaves the key out when the field is null,
		// so null survives a round trip.
		if (chunk.containsKey("last.timestamp")) {
			this.lastTimestamp = new Date(chunk.getLong("last.timestamp"));	
		} else {
			this.lastTimestamp = null;
		}
	}
	
	
	public Date getLastTimestamp() {
		return lastTimestamp;
	}
	
	@Override
	public DataChunk toDataChunk() {
		DataChunk chunk = new DataChunk();
		if (lastTimestamp != null) {		
			chunk.put("last.timestamp", this.lastTimestamp.getTime());
		}
		return chunk;
	}
	
}
