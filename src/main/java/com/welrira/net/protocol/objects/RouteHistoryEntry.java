/*
 * One history record: a start location, an int destinationIndex and a timestamp. The array
 * constructor requires a non-null start and timestamp, and hashCode relies on that. In a DataChunk
 * the start is stored as a packed long and the timestamp as epoch milliseconds, under keys that
 * the chunk constructor reads back.
 */
package com.welrira.net.protocol.objects;

import com.welrira.datamodel.IntLocation;
import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;
import com.welrira.utils.Misc;

import java.util.Date;

public class RouteHistoryEntry implements Serializable {
    public final IntLocation start;
    public final int destinationIndex;
    public final Date timestamp;

    public RouteHistoryEntry(IntLocation start, int destinationIndex, Date timestamp) {
    	if (start == null || timestamp == null) {
    		throw new NullPointerException();
    	}
        this.start = start;
        this.destinationIndex = destinationIndex;
        this.timestamp = timestamp;
    }

    public RouteHistoryEntry(DataChunk dataChunk) {
        this.start = IntLocation.unpack(dataChunk.getLong("start"));
        this.destinationIndex = dataChunk.getInt("dest.index");
        // The timestamp is rebuilt from epoch milliseconds, the same value toDataChunk writes with
        // getTime().
        this.timestamp = new Date(dataChunk.getLong("timestamp"));
    }

   @Override
	public boolean equals(Object obj) {
    	if (this == obj) {
    		return true;
    	}
    	if (obj == null) {
    		return false;
    	}
    	if (!(obj instanceof RouteHistoryEntry)) {
    		return false;
    	}
    	RouteHistoryEntry other = (RouteHistoryEntry)obj;
    	if (!Misc.areEqual(start, other.start)) {
   			return false;
    	}
    	if (destinationIndex != other.destinationIndex) {
    		return false;
    	}
    	if (!Misc.areEqual(timestamp, other.timestamp)) {
    		return false;
    	}
    	return true;
	}

    @Override
    public int hashCode() {
        // Folds the three fields with multiplier 31. For example, start hash 1, index 2 and
        // timestamp hash 3 give 31 * (31 + 2) + 3 = 1026. A null start or timestamp would throw
        // here.
        return 31 * (31 * start.hashCode() + destinationIndex) + timestamp.hashCode();
    }
    
    public int getDestinationIndex() {
        return destinationIndex;
    }

    public IntLocation getStart() {
		return start;
	}

    public Date getTimestamp() {
        // Returns a copy, because Date is mutable and the stored timestamp feeds equals and
        // hashCode.
        return new Date(timestamp.getTime());
    }

    @Override
    public DataChunk toDataChunk() {
         DataChunk dc = new DataChunk();
        dc.put("start", start.pack());
        dc.put("dest.index", destinationIndex);
        dc.put("timestamp", timestamp.getTime());
        return dc;
    }

}
