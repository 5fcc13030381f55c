/*
 * Holds one InterestingPlaceDetailsWithHash under "details"; the constructor stores it without a
 * null check, and getDetails passes the stored chunk to InterestingPlaceDetailsWithHash.unwrap to
 * rebuild the object.
 */
package com.welrira.net.protocol.response;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.InterestingPlaceDetailsWithHash;

public class PlaceDetailsResponse extends DataPacket {
    public PlaceDetailsResponse(InterestingPlaceDetailsWithHash interestingPlaceDetails) {
        this();
        DataChunk storage = storage();
        storage.put("details", interestingPlaceDetails);
    }

    public PlaceDetailsResponse() {
        super(131080);
    }

    public InterestingPlaceDetailsWithHash getDetails() {
        return InterestingPlaceDetailsWithHash.unwrap(storage().getChunk("details"));
    }
}
