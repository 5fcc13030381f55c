/*
 * Packet carrying a reference favorite location and an optional route token. The one-argument
 * constructor passes a null token, and both values are put without checks. getRouteToken returns
 * null when no chunk is stored, while getReferenceLocation always wraps the stored chunk in a new
 * FavoriteLocation.
 */
package com.welrira.net.protocol.request;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.FavoriteLocation;
import com.welrira.net.protocol.objects.RouteToken;

/**
 * Asks the server to return the parkings around given reference point.
 */

public class GetParkingsAroundPointRequest extends DataPacket {

	public GetParkingsAroundPointRequest()
	{
		super(65591);
	}

    public GetParkingsAroundPointRequest(FavoriteLocation referenceLocation) {
		this(referenceLocation, null);
	}

	public GetParkingsAroundPointRequest(FavoriteLocation referenceLocation,
			RouteToken routeToken) {
		this();
		
		DataChunk chunk = storage();
        chunk.put(Keys.REFERENCE_LOCATION, referenceLocation);
		chunk.put(Keys.ROUTE_TOKEN, routeToken);
	}
	
	public FavoriteLocation getReferenceLocation() {
		return new FavoriteLocation(storage().getChunk(Keys.REFERENCE_LOCATION));
	}

	public RouteToken getRouteToken()
	{
		DataChunk routeToken = storage().getChunk(Keys.ROUTE_TOKEN);
		return routeToken != null ? new RouteToken(routeToken) : null;
	}

    protected interface Keys
    {
	    String REFERENCE_LOCATION = "ref.location";
		/**
		 * Stored under "rou.token", not the "route.token" string used by FreeSearchRequest, so the
		 * two packets do not share this key.
		 */
		String ROUTE_TOKEN = "rou.token";
    }
}
