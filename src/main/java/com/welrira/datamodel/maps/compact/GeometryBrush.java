/*
 * Describes one brush as an identifier with a day and a night color. It round-trips through a
 * DataChunk, and unwrap builds one from an optional wrapper.
 */
package com.welrira.datamodel.maps.compact;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

public class GeometryBrush implements ColorVariants, DataChunk.Serializable {
    public final int identifier;
    public final int dayColor;
    public final int nightColor;

    public GeometryBrush(int identifier, int dayColor, int nightColor) {
        this.identifier = identifier;
        this.dayColor = dayColor;
        this.nightColor = nightColor;
    }

    public GeometryBrush(DataChunk data) {
        this.identifier = data.getInt("identifier");
        this.dayColor = data.getInt("day.color");
        this.nightColor = data.getInt("night.color");
    }

    static public GeometryBrush unwrap(DataChunkWrapper wrapper) {
        // A null wrapper gives null instead of throwing, which lets callers pass optional entries
        // straight through.
        return wrapper != null ? new GeometryBrush(wrapper.getDataChunk()) : null;
    }

    @Override
    public int getDayColor() {
        return dayColor;
    }

    public int getIdentifer() {
        return identifier;
    }

    @Override
    public int getNightColor() {
        return nightColor;
    }

    @Override
    public DataChunk toDataChunk() {
        DataChunk data = new DataChunk();
        data.put("identifier", identifier);
        data.put("day.color", dayColor);
        data.put("night.color", nightColor);
        return data;
    }

    @Override
    public String toString() {
        // %06X pads to at least six hex digits, so 0xFF0000 prints as #FF0000; a value with bits
        // above the low 24 prints with more digits.
        return String.format("%s[id=%d, cv=#%06X|#%06X]", getClass().getSimpleName(), identifier, dayColor, nightColor);
    }
}
