/*
 * Route info response holding a list of RouteInfo chunks; addRouteInfo adds them under
 * route-dot-index keys, getRouteInfos rebuilds them all in list order, and
 * getOnlyAllowedTripsResponse copies those whose type is allowed into a fresh packet.
 */
package com.welrira.net.protocol.response;

import com.welrira.model.storage.DataChunkList;
import com.welrira.net.protocol.objects.RouteInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RouteInfoResponse extends RouteResponse {
	public RouteInfoResponse() {
		super(131108, new DataChunkList());
	}

	public void addRouteInfo(int index, RouteInfo routeInfo) {
		addObject(ROUTE_PREFIX + "." + index, routeInfo);
	}

	public RouteInfo getFirstRouteInfo() {
		List<RouteInfo> trips = getRouteInfos();
		// Returns null rather than throwing when the list is empty.
		return trips.size() > 0 ? trips.get(0) : null;
	}

	@Override
	public RouteResponse getOnlyAllowedTripsResponse(Map<Integer, Boolean> allowedTripsMap) {
		RouteInfoResponse packet = new RouteInfoResponse();
		for (int index = 0; index < data.getChunkCount(); ++index) {
			RouteInfo ri = new RouteInfo(data.getChunk(index));
			// Unknown types pass; only types mapped to false are left out of the copy.
			if (!allowedTripsMap.containsKey(ri.getTypeId()) || allowedTripsMap.get(ri.getTypeId())) {
				packet.addRouteInfo(index, ri);
			}
		}
		return packet;
	}

	public List<RouteInfo> getRouteInfos() {
		List<RouteInfo> routeInfos = new ArrayList<RouteInfo>(data.getChunkCount());
		for (int index = 0; index < data.getChunkCount(); index++) {
			routeInfos.add(new RouteInfo(data.getChunk(index)));
		}
		return routeInfos;
	}
}
