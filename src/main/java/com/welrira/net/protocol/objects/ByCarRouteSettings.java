/*
 * Holds a single liveTrips flag for a car route, moved to and from a DataChunk under live.trips.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

/**
 * Settings of a route by car: whether live trips are computed along it.
 */
public class ByCarRouteSettings implements RouteSettings {
	public final boolean liveTrips;

	public ByCarRouteSettings(boolean liveTrips) {
		this.liveTrips = liveTrips;
	}

	public ByCarRouteSettings(DataChunk chunk) {
		// Boolean.TRUE.equals turns a missing or null value into false instead of failing on
		// unboxing.
		this(Boolean.TRUE.equals(chunk.getBoolean("live.trips")));
	}

	public boolean isLiveTrips() {
		return liveTrips;
	}

	public DataChunk toDataChunk() {
		DataChunk chunk = new DataChunk();
		chunk.put("live.trips", liveTrips);
		return chunk;
	}
}
