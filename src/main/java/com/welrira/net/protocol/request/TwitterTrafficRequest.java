/*
 * Request that pairs a city id with a location. The constructor rejects null for either value and
 * stores the location packed into a long, which getLocation unpacks again.
 */
package com.welrira.net.protocol.request;

import com.welrira.datamodel.IntLocation;
import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;

public class TwitterTrafficRequest extends DataPacket {

    private static final String CITY_ID = "city.id";
    private static final String LOCATION = "location";

    public TwitterTrafficRequest() {
        super(65604);
    }

    public TwitterTrafficRequest(Long cityId, IntLocation location) {
        this();
        // Rejecting null here gives a clear IllegalArgumentException instead of a
        // NullPointerException from location.pack().
        if(cityId == null || location == null)
            throw new IllegalArgumentException("cityId and location parameters cannot be null!");

        DataChunk s = storage();
        s.put(CITY_ID, cityId);
        s.put(LOCATION, location.pack());
    }

    public Long getCityId() {
        return storage().getLong(CITY_ID);
    }

    public IntLocation getLocation() {
        return IntLocation.unpack(storage().getLong(LOCATION));
    }
}
