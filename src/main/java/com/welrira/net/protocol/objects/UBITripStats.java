/*
 * Holds one trip's date string, its array of score graphs and its total distance, with a DataChunk
 * round trip under the keys "date", "graphs" and "total.distance". equals and hashCode compare the
 * graphs array by content through Arrays, so two trips built from separate but equal arrays are
 * equal.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;

import java.util.Arrays;

public class UBITripStats implements Serializable {
    public final String date;
    public final StatsGraphData[] graphs;
    public final long totalDistance;

    public UBITripStats(String date, StatsGraphData[] graphs, long totalDistance) {
        if (date == null)
            throw new NullPointerException("date field cannot be null.");
        if (graphs == null)
            throw new NullPointerException("graphs field cannot be null.");

        this.date = date;
        this.graphs = graphs;
        this.totalDistance = totalDistance;
    }

    public UBITripStats(DataChunk c) {
        date = c.getString("date");
        graphs = fromArray(c.getChunkArray("graphs"));
        totalDistance = c.getLong("total.distance");
    }

    /**
     * Works the same way as UBIRecentTripsStatsPage.fromArray: it builds one StatsGraphData per
     * chunk in order, and the input array must not be null.
     */
    public static StatsGraphData[] fromArray(DataChunk[] a) {
        StatsGraphData[] result = new StatsGraphData[a.length];
        for (int i = 0; i < a.length; i++) {
            result[i] = new StatsGraphData(a[i]);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UBITripStats that = (UBITripStats) o;

        if (totalDistance != that.totalDistance) return false;
        if (date != null ? !date.equals(that.date) : that.date != null) return false;
        // Arrays.equals checks the length and then each element with equals; plain array equals
        // would only match the very same array object.
        return Arrays.equals(graphs, that.graphs);

    }

    public String getDate() {
        return date;
    }

    public StatsGraphData[] getGraphs() {
        return graphs;
    }

    public long getTotalDistance() {
        return totalDistance;
    }

    @Override
    public int hashCode() {
        int result = date != null ? date.hashCode() : 0;
        result = 31 * result + Arrays.hashCode(graphs);
        // Folds the long into an int by XORing its high and low halves: 5 gives 5, while for
        // 4294967297 (2^32 + 1) the high half 1 XOR the low half 1 gives 0.
        result = 31 * result + (int) (totalDistance ^ (totalDistance >>> 32));
        return result;
    }

    @Override
    public DataChunk toDataChunk() {
        DataChunk c = new DataChunk();
        c.put("date", date);
        c.put("graphs", graphs);
        c.put("total.distance", totalDistance);
        return c;
    }
}
