/*
 * Pairs an activity id with a confidence value, both nullable Integers, and converts them to and
 * from a DataChunk under the keys "activity.id" and "confidence".
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

public class DetectedActivity implements DataChunk.Serializable {

    public final Integer activityId;
    public final Integer confidence;

    public DetectedActivity(Integer activityId, Integer confidence) {
        this.activityId = activityId;
        this.confidence = confidence;
    }

    public DetectedActivity(DataChunk dc) {
        this(dc.getInt("activity.id"), dc.getInt("confidence"));
    }

    /**
     * A null input gives null, not an empty array, unlike ColorMapping.fromArray; otherwise
     * elements are converted in order.
     */
    public static DetectedActivity[] fromArray(DataChunk[] input) {
        if (input == null) {
            return null;
        }
        final DetectedActivity[] result = new DetectedActivity[input.length];
        for (int i = 0; i < input.length; ++i) {
            result[i] = new DetectedActivity(input[i]);
        }
        return result;
    }

    public Integer getActivityId() {
        return activityId;
    }

    public Integer getConfidence() {
        return confidence;
    }

    @Override
    public DataChunk toDataChunk() {
        DataChunk dc = new DataChunk();
        dc.put("activity.id", activityId);
        dc.put("confidence", confidence);
        return dc;
    }

    @Override
    public String toString() {
        return "DetectedActivity [activityId=" + activityId
                + ", confidence=" + confidence + "]";
    }
}
