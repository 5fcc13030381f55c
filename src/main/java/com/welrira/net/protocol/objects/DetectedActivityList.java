/*
 * A list of DetectedActivity entries, kept in the AbstractList superclass, with an optional
 * timestamp; unwrap and toDataChunk use the same two keys.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;
import com.welrira.utils.AbstractList;

import java.util.Date;

public class DetectedActivityList extends AbstractList<DetectedActivity> {

    public final Date timestamp;

    public DetectedActivityList() {
        // An empty list with no timestamp.
        this(new DetectedActivity[0], null);
    }

    public DetectedActivityList(DetectedActivity[] input, Date timestamp) {
        super(input);
        this.timestamp = timestamp;
    }

    /**
     * Gives null for a null wrapper. The timestamp key holds epoch milliseconds and is read only
     * when present, else the timestamp stays null. The list comes from DetectedActivity.fromArray,
     * which gives null when the chunk array is null.
     */
    public static DetectedActivityList unwrap(DataChunkWrapper data) {
        return data != null ? new DetectedActivityList(DetectedActivity.fromArray(data.getDataChunk().getChunkArray("detected.activities")),
                (data.getDataChunk().containsKey("timestamp") ? new Date(data.getDataChunk().getLong("timestamp").longValue()) : null))
                : null;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    @Override
    public DataChunk toDataChunk() {
        // The superclass put writes the entries under the same key unwrap reads.
        DataChunk dc = put(new DataChunk(), "detected.activities");
        // the timestamp is optional, see unwrap
        if (timestamp != null) {
            dc.put("timestamp", timestamp.getTime());
        }
        return dc;
    }
}
