/*
 * Holds an array of recent trip statistics plus an optional hint string, and converts them to and
 * from a DataChunk under the keys "trips" and "no.data.hint".
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;

public class UBIRecentTripsStatsPage implements Serializable {
    public final UBITripStats[] trips;
    public final String noDataHint;

    public UBIRecentTripsStatsPage(UBITripStats[] trips, String noDataHint) {
        if (trips == null)
            throw new NullPointerException("trips argument cannot be null");

        this.trips = trips;
        this.noDataHint = noDataHint;
    }

    public UBIRecentTripsStatsPage(DataChunk c) {
        trips = fromArray(c.getChunkArray("trips"));
        noDataHint = c.getString("no.data.hint");
    }

    /**
     * Builds one UBITripStats per chunk and keeps their order; an empty array gives an empty
     * result. The array itself must not be null, since its length is read first.
     */
    public static UBITripStats[] fromArray(DataChunk[] a) {
        UBITripStats[] result = new UBITripStats[a.length];
        for (int i = 0; i < a.length; i++) {
            result[i] = new UBITripStats(a[i]);
        }
        return result;
    }

    public String getNoDataHint() {
        return noDataHint;
    }

    public UBITripStats[] getTrips() {
        return trips;
    }

    @Override
    public DataChunk toDataChunk() {
        DataChunk c = new DataChunk();
        c.put("trips", trips);
        c.put("no.data.hint", noDataHint);
        return c;
    }
}
