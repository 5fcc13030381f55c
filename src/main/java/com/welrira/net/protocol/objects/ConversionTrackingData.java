/*
 * Carries an id, label, value and a repeatable flag, built from or written to a DataChunk under
 * keys that match the field names.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

public class ConversionTrackingData implements DataChunk.Serializable {

    public final String id;

    public final String label;

    public final String value;

    /**
     * Nullable Boolean; the chunk value is passed through and written back without a default.
     */
    public final Boolean repeatable;

    public ConversionTrackingData(String id, String label, String value, Boolean repeatable) {
        this.id = id;
        this.label = label;
        this.value = value;
        this.repeatable = repeatable;
    }

    public ConversionTrackingData(DataChunk dc) {
        this(dc.getString("id"), dc.getString("label"), dc.getString("value"), dc.getBoolean("repeatable"));
    }

    public static ConversionTrackingData unwrap(DataChunkWrapper data) {
        // Returns null for a null wrapper.
        return data != null ? new ConversionTrackingData(data.getDataChunk()) : null;
    }

    public String getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public Boolean getRepeatable() {
        return repeatable;
    }

    public String getValue() {
        return value;
    }

    @Override
    public DataChunk toDataChunk() {
        DataChunk dc = new DataChunk();
        dc.put("id", this.id);
        dc.put("label", this.label);
        dc.put("value", this.value);
        dc.put("repeatable", this.repeatable);
        return dc;
    }

    @Override
    public String toString() {
        // The output is framed by two blank lines on each side.
        return "\n\n{id=" + id
                + ", label=" + label
                + ", value=" + value
                + ", repeatable=" + repeatable + "}\n\n";
    }
}
