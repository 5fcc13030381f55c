/*
 * Three immutable fuel-consumption figures, inner, outer and highway, serialized to a DataChunk
 * under those same three names.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

public class FuelConsumptionInfo implements DataChunk.Serializable {
    public final float inner;
    public final float outer;
    public final float highway;

    public FuelConsumptionInfo(float inner, float outer, float highway) {
        this.inner = inner;
        this.outer = outer;
        this.highway = highway;
    }

    public FuelConsumptionInfo(DataChunk dataChunk) {
        // Each getFloat result is stored in a primitive float field, so values are fixed after
        // construction.
        this.inner = dataChunk.getFloat("inner");
        this.outer = dataChunk.getFloat("outer");
        this.highway = dataChunk.getFloat("highway");
    }

    /**
     * Compares floats with != so NaN is never equal to itself, and 0.0f equals -0.0f. hashCode
     * adds 0.0f to turn -0.0f into 0.0f, so it agrees with this equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // instanceof lets a subclass instance compare equal, unlike the stricter getClass check in
        // FavoriteLocation.
        if (!(obj instanceof FuelConsumptionInfo))
            return false;
        final FuelConsumptionInfo other = (FuelConsumptionInfo) obj;
        if (inner != other.inner)
            return false;
        if (outer != other.outer)
            return false;
        if (highway != other.highway)
            return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Combined as ((a * 31) + b) * 31 + c over the float bit patterns; with all three at 0.0f
        // or -0.0f every term is 0, so the hash is 0.
        int result = Float.floatToIntBits(inner + 0.0f);
        result = 31 * result + Float.floatToIntBits(outer + 0.0f);
        return 31 * result + Float.floatToIntBits(highway + 0.0f);
    }

    public float getHighway() {
        return highway;
    }

    public float getInner() {
        return inner;
    }

    public float getOuter() {
        return outer;
    }

    @Override
    public DataChunk toDataChunk() {
        DataChunk dataChunk = new DataChunk();
        dataChunk.put("inner", inner);
        dataChunk.put("outer", outer);
        dataChunk.put("highway", highway);
        return dataChunk;
    }
}
