/*
 * Packet carrying one IntLocation packed into a long, which getLocation unpacks again.
 */
package com.welrira.net.protocol.request;

import com.welrira.datamodel.IntLocation;
import com.welrira.net.protocol.DataPacket;

/**
 * Asks the server for the address of the
 * location requested.
 */

public class GeocodeRequest extends DataPacket {

	public GeocodeRequest() {
		super(65606);
	}
	
	public GeocodeRequest(IntLocation glob_coord) {
		this();
		// glob_coord must be non-null, because pack() is called on it directly.
		storage().put(Keys.LOCATION, glob_coord.pack());
	}
	
	public IntLocation getLocation() {
		return IntLocation.unpack(storage().getLong(Keys.LOCATION));
	}

    protected interface Keys
    {
	    String LOCATION = "location";
    }
}
