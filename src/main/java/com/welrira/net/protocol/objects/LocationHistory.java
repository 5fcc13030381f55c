/*
 * Wraps an array of LocationInfo, read from the chunk array under locations and written back under
 * the same key.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

/**
 * The last positions of the user, oldest first, as sent with status checks and reports.
 */
public class LocationHistory implements DataChunk.Serializable {
	public final LocationInfo[] locations;

	public LocationHistory(LocationInfo[] locations) {
		this.locations = locations;
	}

	public LocationHistory(DataChunk chunk) {
		// A null chunk and a missing array both give an empty history, so locations is never null
		// when built from a chunk.
		DataChunk[] chunks = chunk == null ? null : chunk.getChunkArray("locations");
		this.locations = new LocationInfo[chunks == null ? 0 : chunks.length];
		for (int i = 0; i < locations.length; i++) {
			locations[i] = new LocationInfo(chunks[i]);
		}
	}

	public int getCount() {
		return locations.length;
	}

	public LocationInfo getLocation(int index) {
		return locations[index];
	}

	/** The newest position, or null when there is none. */
	public LocationInfo getLastLocation() {
		// The last element counts as the newest, so this relies on the array keeping its order.
		return locations.length == 0 ? null : locations[locations.length - 1];
	}

	public DataChunk toDataChunk() {
		DataChunk chunk = new DataChunk();
		chunk.put("locations", locations);
		return chunk;
	}
}
