/*
 * Packs the user's location history, a route token and an optional waypoint index into a request.
 * The getters read these back by building a new LocationHistory and RouteToken from their stored
 * chunks.
 */
package com.welrira.net.protocol.request;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.LocationHistory;
import com.welrira.net.protocol.objects.RouteToken;

public class LiveRoutesRequest extends DataPacket {
	
	public LiveRoutesRequest() {
		super(65619);
	}
	
	public LiveRoutesRequest(final LocationHistory userLocation, RouteToken routeToken, Integer waypointIndex) {
		this();

		final DataChunk storage = this.storage();
		storage.put("user.loc", userLocation);
		storage.put("route.token", routeToken);
		// The index is unboxed and stored as a primitive int only when given, so a null index
		// leaves the key unwritten.
		if (waypointIndex != null) {
			storage.put("wpt.idx", waypointIndex.intValue());
		}
	}

	public RouteToken getRouteToken() {
		return new RouteToken(this.storage().getChunk("route.token"));
	}
	
	public LocationHistory getUserLocation() {
		return new LocationHistory(this.storage().getChunk("user.loc"));
	}
	
	public Integer getWaypointIndex() {
		return this.storage().getInt("wpt.idx");
	}
	
}
