/*
 * Carries an array of ParkingSearchResult under "parkings" and rebuilds it on read.
 */
package com.welrira.net.protocol.response;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.objects.ParkingSearchResult;

public class GetParkingsAroundPointResponse extends DataPacket {
    public GetParkingsAroundPointResponse(ParkingSearchResult[] parkings) {
        this();
        DataChunk storage = storage();
        storage.put("parkings", parkings);
    }

    public GetParkingsAroundPointResponse() {
        super(131127);
    }

    public ParkingSearchResult[] getParkings() {
        DataChunk[] chunks = storage().getChunkArray("parkings");
        // Stays null when no chunk array is stored, so callers get null, not an empty array.
        ParkingSearchResult[] parkings = null;

        if(chunks != null) {
            int size = chunks.length;
            parkings = new ParkingSearchResult[size];

            // Wraps each chunk in order; for example, three chunks give a three-element array with
            // matching positions.
            for(int idx = 0; idx < size; idx++) {
                parkings[idx] = new ParkingSearchResult(chunks[idx]);
            }
        }

        return parkings;
    }
}
