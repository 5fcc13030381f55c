/*
 * Sends a location and a token. The location is stored as a chunk and read back through
 * LocationInfo.unwrap, and the token is stored as a plain string.
 */
package com.welrira.net.protocol.request;

import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.LocationInfo;

public class UpdateSharedLocationRequest extends DataPacket {

    public UpdateSharedLocationRequest() {
        super(65634);
    }

    public UpdateSharedLocationRequest(LocationInfo location, String token) {
        this();
        storage().put("location", location);
        storage().put("token", token);
    }

    public LocationInfo getLocation() {
        return LocationInfo.unwrap(storage().getChunk("location"));
    }

    public String getToken() {
        return storage().getString("token");
    }
}
