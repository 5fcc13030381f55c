/*
 * Holds time-limited road data for a tile: a validity timestamp, traffic data and a warning set.
 * It round-trips through a DataChunk, with the nested traffic and warnings parts stored as their
 * own chunks.
 */
package com.welrira.datamodel.maps.compact;

import com.welrira.model.storage.DataChunk;
import com.welrira.net.protocol.objects.WarningSet;

public class DynamicRoadData implements DataChunk.Serializable {
    /**
     * Stored and serialized as given; nothing in this class compares it with the clock.
     */
    public final long validUntil;
    public final TrafficData trafficData;
    public final WarningSet warnings;

    public DynamicRoadData(long validity, TrafficData trafficData, WarningSet warnings) {
        this.validUntil = validity;
        this.trafficData = trafficData;
        this.warnings = warnings;
    }

    public DynamicRoadData(DataChunk data) {
        // Keys must match those toDataChunk writes; the nested parts are rebuilt through their own
        // DataChunk constructors.
        this.validUntil = data.getLong("valid.until");
        this.trafficData = new TrafficData(data.getChunk("traffic"));
        this.warnings = new WarningSet(data.getChunk("warnings"));
    }

    public TrafficData getTrafficData() {
        return trafficData;
    }

    public long getValidUntil() {
        return validUntil;
    }

    public WarningSet getWarnings() {
        return warnings;
    }

    @Override
    public DataChunk toDataChunk() {
        DataChunk data = new DataChunk();

        data.put("valid.until", validUntil);
        data.put("traffic", trafficData);
        data.put("warnings", warnings);

        return data;
    }
}
