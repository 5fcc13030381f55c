/*
 * Holds one optional trip-direction location. In a chunk it is stored as a packed long under
 * "trip.dir". A missing key reads back as null, and a null direction writes an empty chunk, so
 * null survives a round trip.
 */
package com.welrira.net.protocol.objects;

import com.welrira.datamodel.IntLocation;
import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;

/**
 * Holds server-side data
 */
public class RouteDefinitionServerMetaData implements Serializable {
    public final IntLocation tripDirection;

    public RouteDefinitionServerMetaData(IntLocation tripDirection) {
        this.tripDirection = tripDirection;
    }

    public RouteDefinitionServerMetaData(DataChunk dataChunk) {
    	// Read as a boxed Long so a missing key can be told apart before unpacking.
    	Long temp = dataChunk.getLong("trip.dir");
    	tripDirection = temp != null? IntLocation.unpack((long) temp) : null;
    }

    /**
     * Returns null for a null chunk, which lets RouteDefinition treat its metadata key as
     * optional.
     */
    public static RouteDefinitionServerMetaData unwrap(DataChunk dataChunk) {
        return dataChunk != null ? new RouteDefinitionServerMetaData(dataChunk) : null;
    }

    public IntLocation getTripDirection() {
        return tripDirection;
    }

    @Override
    public DataChunk toDataChunk() {
        DataChunk dc = new DataChunk();
        if (tripDirection != null) { dc.put("trip.dir", tripDirection.pack()); }
        return dc;
    }
}
