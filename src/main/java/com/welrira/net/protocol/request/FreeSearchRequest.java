/*
 * Builds a free-text search packet with a phrase, a shortcut query and a reference location. It
 * can also carry a precision, a distance limit, a route token and a hints flag, all optional. The
 * five-argument constructor delegates with a null route token and null hints. The reference
 * location is converted to IntLocation and packed into a long for storage, and
 * getReferenceLocation reverses this with IntLocation.unpack. The presence of the route-token key
 * marks a search along a route.
 */
package com.welrira.net.protocol.request;

import com.welrira.datamodel.IntLocation;
import com.welrira.datamodel.Landmark;
import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.RouteToken;

/**
 * Free search request object.
 */
public class FreeSearchRequest extends DataPacket
{
	public FreeSearchRequest()
	{
		super(65545);
	}

    public FreeSearchRequest(String phrase, String shortcutQuery,
							 Landmark referenceLocation, Double referencePrecision, Double distanceLimit)
    {
        this(phrase, shortcutQuery, referenceLocation, referencePrecision, distanceLimit, null, null);
    }

    public FreeSearchRequest(String phrase, String shortcutQuery,
                             Landmark referenceLocation, Double referencePrecision, Double distanceLimit, RouteToken routeToken, Boolean hintsMode)
    {
		this();
		
		DataChunk chunk = storage();
        chunk.put(Keys.SEARCH_PHRASE, phrase);
        chunk.put(Keys.SHORTCUT_QUERY, shortcutQuery);
		// referenceLocation is passed straight to IntLocation.convert and packed, so it is stored
		// as a single long that getReferenceLocation unpacks.
		chunk.put(Keys.REFERENCE_LOCATION, IntLocation.convert(referenceLocation).pack());
        // Precision and limit are written only when given; their getters return the Double that
        // storage yields.
        if (referencePrecision != null) {
            chunk.put(Keys.REFERENCE_PRECISION, referencePrecision.doubleValue());
        }
        if (distanceLimit != null) {
            chunk.put(Keys.DISTANCE_LIMIT, distanceLimit.doubleValue());
        }
		// Put even when null; isAlongRouteSearching tests only for the key, while getRouteToken
		// also guards against a null chunk.
		chunk.put(Keys.ROUTE_TOKEN, routeToken);

		if (hintsMode != null)
			chunk.put(Keys.HINTS, hintsMode);
	}

    public Double getDistanceLimit() {
        return storage().getDouble(Keys.DISTANCE_LIMIT);
	}
	
	public Landmark getReferenceLocation()
	{
		return IntLocation.unpack(storage().getLong(Keys.REFERENCE_LOCATION));
	}

    public Double getReferencePrecision()
    {
        return storage().getDouble(Keys.REFERENCE_PRECISION);
    }

	public RouteToken getRouteToken()
	{
		DataChunk chunk = storage().getChunk(Keys.ROUTE_TOKEN);
		return chunk != null ? new RouteToken(chunk) : null;
	}


	public String getSearchPhrase() {
        return storage().getString(Keys.SEARCH_PHRASE);
	}

    public String getShortcutQuery() {
        return storage().getString(Keys.SHORTCUT_QUERY);
    }

	public boolean isAlongRouteSearching()
	{
		return storage().containsKey(Keys.ROUTE_TOKEN);
	}

	public boolean isHintsMode()
	{
		Boolean hints = storage().getBoolean(Keys.HINTS);
		// An absent flag and a false flag both read as false, so hints mode is on only when true
		// was stored.
		return hints != null && hints;
	}

	protected interface Keys
	{
	    String SEARCH_PHRASE = "search.phrase";
        String HINTS = "hints";
        String SHORTCUT_QUERY = "shortcut.query";
	    String REFERENCE_LOCATION = "ref.location";
        String REFERENCE_PRECISION = "ref.precision";
        String DISTANCE_LIMIT = "dist.limit";
		String ROUTE_TOKEN = "route.token";
	}
}
