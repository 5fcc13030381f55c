/*
 * Stores a list of destination waypoints and a list of history entries, each of which carries an
 * int destinationIndex. Every path keeps both arrays non-null. The no-argument constructor uses
 * empty arrays, the array constructor rejects null, and the DataChunk constructor swaps a missing
 * key for an empty array. equals and hashCode compare the arrays by content, and toDataChunk
 * writes them under the same keys the chunk constructor reads.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;
import com.welrira.model.storage.DataChunkWrapper;

import java.util.Arrays;
import java.util.List;

public class RouteHistory implements Serializable {
    public final Waypoint[] destinations;
    public final RouteHistoryEntry[] entries;

    public RouteHistory() {
        this(new Waypoint[0], new RouteHistoryEntry[0]);
    }

    /**
     * Only the arrays are checked for null; null elements inside them are accepted and stored by
     * reference.
     */
    public RouteHistory(Waypoint[] destinations, RouteHistoryEntry[] entries) {
    	if (destinations == null || entries == null) {
    		throw new NullPointerException();
    	}
        this.destinations = destinations;
        this.entries = entries;
    }

    /**
     * A missing "destinations" or "entries" key becomes an empty array, so the getters never see
     * null.
     */
    public RouteHistory(DataChunk dataChunk) {
        DataChunk[] destinationChunks = dataChunk.getChunkArray("destinations");
        Waypoint[] destinations = new Waypoint[0];
        if (destinationChunks != null) {
            destinations = new Waypoint[destinationChunks.length];
            for (int i = 0; i < destinationChunks.length; i++) {
                destinations[i] = new Waypoint(destinationChunks[i]);
            }
        }
        this.destinations = destinations;
        DataChunk[] entryChunks = dataChunk.getChunkArray("entries");
        RouteHistoryEntry[] entries = new RouteHistoryEntry[0];
        if (entryChunks != null) {
        	entries = new RouteHistoryEntry[entryChunks.length];
            for (int i = 0; i < entryChunks.length; i++) {
                entries[i] = new RouteHistoryEntry(entryChunks[i]);
            }
        }
        this.entries = entries;
    }

    public static RouteHistory unwrap(DataChunkWrapper dataChunkWrapper) {
        return dataChunkWrapper != null ? new RouteHistory(dataChunkWrapper.getDataChunk()) : null;
    }

    /**
     * Compares both arrays element by element; hashCode below hashes them the same way.
     */
    @Override
	public boolean equals(Object obj) {
    	if (this == obj) {
    		return true;
    	}
    	if (obj == null) {
    		return false;
    	}
    	if (!(obj instanceof RouteHistory)) {
    		return false;
    	}
    	RouteHistory other = (RouteHistory)obj;
    	if (!Arrays.equals(destinations, other.destinations)) {
    		return false;
    	}
    	if (!Arrays.equals(entries, other.entries)) {
    		return false;
    	}
    	return true;
    }

    @Override
    public int hashCode() {
        // Combines the two content hashes. For example, destination hash 2 and entry hash 5 give
        // 31 * 2 + 5 = 67, so equal arrays always give equal hashes.
        return 31 * Arrays.hashCode(destinations) + Arrays.hashCode(entries);
    }
    
    public Waypoint getDestination(int index) {
        return destinations[index];
    }

    public List<Waypoint> getDestinations() {
        // The list is built over a clone, so writing to it leaves the stored destinations alone.
        return Arrays.asList(destinations.clone());
    }

    public List<RouteHistoryEntry> getEntries() {
        // Arrays.asList wraps the field itself, so set() on this list writes through to the stored
        // entries.
        return Arrays.asList(entries);
    }

	public RouteHistoryEntry getEntry(int index) {
        return entries[index];
    }

	public int getEntriesCount() {
		return entries.length;
	}

	@Override
	public DataChunk toDataChunk() {
         DataChunk dc = new DataChunk();
        dc.put("destinations", destinations);
        dc.put("entries", entries);
        return dc;
    }
}
