/*
 * Common base for route responses whose payload is a chunk list, letting callers filter routes by
 * type without knowing the concrete class.
 */
package com.welrira.net.protocol.response;

import com.welrira.model.storage.DataChunkList;
import com.welrira.net.protocol.DataPacket;

import java.util.Map;

public abstract class RouteResponse extends DataPacket {
	/**
	 * Prefix that subclasses join with a dot and an index.
	 */
	protected static final String ROUTE_PREFIX = "route";

	public RouteResponse(int packetType, DataChunkList list) {
		super(packetType, list);
	}

	public abstract RouteResponse getOnlyAllowedTripsResponse(Map<Integer, Boolean> allowedTripsMap);
}
