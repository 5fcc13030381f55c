/*
 * Response holding favorite locations, route history and server messages as three nested chunks.
 * The constructor stores them as given, and each getter rebuilds its object.
 */
package com.welrira.net.protocol.response;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.FavoriteLocationList;
import com.welrira.net.protocol.objects.RouteHistory;
import com.welrira.net.protocol.objects.ServerMessageList;

public class ConvertLegacyDataResponse extends DataPacket {
	public ConvertLegacyDataResponse() {
		super(131094);
	}

	public ConvertLegacyDataResponse(FavoriteLocationList locations, RouteHistory routeHistory, ServerMessageList serverMessages) {
		this();
		DataChunk storage = this.storage();
		storage.put("locations", locations);
		storage.put("route.history", routeHistory);
		storage.put("server.messages", serverMessages);
	}

	public FavoriteLocationList getLocations() {
		// Uses FavoriteLocationList.unwrap on the chunk, while the other two getters construct
		// directly and return null when no chunk is stored.
		return FavoriteLocationList.unwrap(this.storage().getChunk("locations"));
	}

	public RouteHistory getRouteHistory() {
		DataChunk chunk = this.storage().getChunk("route.history");
		return chunk != null ? new RouteHistory(chunk) : null;
	}

	public ServerMessageList getServerMessages() {
		DataChunk chunk = this.storage().getChunk("server.messages");
		return chunk != null ? new ServerMessageList(chunk) : null;
	}
}
