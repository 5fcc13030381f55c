/*
 * Holds a pair of start and end dates, stored in a DataChunk as epoch milliseconds under start and
 * end. equals and hashCode accept null dates, but toDataChunk calls getTime on both, so only a
 * window with both dates set can be written out.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;
import com.welrira.model.storage.DataChunkWrapper;

import java.util.Date;

public class TimeWindow implements Serializable {
	public final Date start;
	public final Date end;

	public TimeWindow(Date start, Date end) {
		this.start = start;
		this.end = end;
	}

	/**
	 * This path always yields non-null Dates, so a window read from a chunk can always be written
	 * back.
	 */
	public TimeWindow(DataChunk in) {
		start = new Date(in.getLong("start"));
		end = new Date(in.getLong("end"));
	}
	
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		TimeWindow other = (TimeWindow) obj;
		if (end == null) {
			if (other.end != null)
				return false;
		} else if (!end.equals(other.end))
			return false;
		if (start == null) {
			if (other.start != null)
				return false;
		} else if (!start.equals(other.start))
			return false;
		return true;
	}

	public Date getEnd() {
		return end;
	}

	public Date getStart() {
		return start;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((end == null) ? 0 : end.hashCode());
		result = prime * result + ((start == null) ? 0 : start.hashCode());
		return result;
	}

	@Override
	public DataChunk toDataChunk() {
		final DataChunk out = new DataChunk();
		out.put("start", start.getTime());
		out.put("end", end.getTime());
		return out;
	}

	@Override
	public String toString() {
		// A null date prints as null.
		return start + " - " + end;
	}
	
	public static TimeWindow unwrap(DataChunkWrapper dc) {
		return (dc != null) ? new TimeWindow(dc.getDataChunk()) : null;
	}	
}
