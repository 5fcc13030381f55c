/*
 * Route computation response whose payload is a DataChunkList of route definitions, each added
 * under a route-dot-index key.
 */
package com.welrira.net.protocol.response;

import com.welrira.model.storage.DataChunkList;
import com.welrira.net.protocol.objects.RouteDefinition;

import java.util.Map;

public class RouteComputingResponse extends RouteResponse {
	public RouteComputingResponse() {
		super(131079, new DataChunkList());
	}

	public void addRouteDefinition(int index, RouteDefinition routeDefinition) {
		addObject(ROUTE_PREFIX + "." + index, routeDefinition);
	}

	@Override
	public RouteResponse getOnlyAllowedTripsResponse(Map<Integer, Boolean> allowedTripsMap) {
		RouteComputingResponse packet = new RouteComputingResponse();
		for (int index = 0; index < data.getChunkCount(); ++index) {
			RouteDefinition rd = new RouteDefinition(data.getChunk(index));
			// Keeps a route when its type id is absent from the map or mapped to true; with the
			// map {2: false}, a type 2 route is dropped, a type 5 route kept, and kept routes
			// retain their original index.
			if (!allowedTripsMap.containsKey(rd.getTypeId()) || allowedTripsMap.get(rd.getTypeId())) {
				packet.addRouteDefinition(index, rd);
			}
		}
		return packet;
	}
}
