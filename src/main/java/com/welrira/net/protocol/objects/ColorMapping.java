/*
 * Pairs a colour int with a float lower bound, a name and an optional long description, stored in
 * a DataChunk under fixed string keys.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

public class ColorMapping implements DataChunk.Serializable {

    public final int color;
    public final float lowerBound;
    public final String name;
    public final String longDescription;

    public ColorMapping(int color, float lowerBound, String name) {
        // Leaves longDescription null.
        this(color, lowerBound, name, null);
    }

    public ColorMapping(int color, float lowerBound, String name, String longDescription) {
        super();
        this.color = color;
        this.lowerBound = lowerBound;
        this.name = name;
        this.longDescription = longDescription;
    }

    public ColorMapping(DataChunk dc) {
        this.color = dc.getInt("color");
        this.lowerBound = dc.getFloat("lower.bound");
        this.name = dc.getString("name");
        this.longDescription = dc.getString("long.description");
    }

    /**
     * A null input gives an empty array, never null, unlike DetectedActivity.fromArray. Otherwise
     * each chunk becomes one ColorMapping at the same index, with no null test on the elements.
     */
    public static ColorMapping[] fromArray(DataChunk[] input) {
        ColorMapping[] result = new ColorMapping[0];
        if (input != null) {
            result = new ColorMapping[input.length];
            for (int i = 0; i < input.length; ++i) {
                result[i] = new ColorMapping(input[i]);
            }
        }
        return result;
    }

    public static ColorMapping unwrap(DataChunkWrapper data) {
        // A null wrapper gives null rather than an empty mapping.
        return data != null ? new ColorMapping(data.getDataChunk()) : null;
    }

    public int getColor() {
        return color;
    }

    public String getLongDescription() {
        return this.longDescription;
    }

    public float getLowerBound() {
        return this.lowerBound;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public DataChunk toDataChunk() {
        DataChunk dc = new DataChunk();
        dc.put("color", this.color);
        dc.put("lower.bound", this.lowerBound);
        dc.put("name", this.name);
        dc.put("long.description", this.longDescription);
        return dc;
    }
}
