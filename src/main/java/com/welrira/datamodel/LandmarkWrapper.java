/*
 * Pairs a location, trimmed to the default 32-unit grid, with an optional address and an optional
 * precision, and round-trips the result through a DataChunk. Serialization packs the location into
 * a long and nests the address chunk. Reading back rebuilds the address from the restored
 * location, because the address chunk carries none. getLandmark prefers the address over the bare
 * location.
 */
package com.welrira.datamodel;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;

public class LandmarkWrapper implements DataChunk.Serializable {
    public static final Integer DEFAULT_INDICATIVE_PRECISION = 10000;
    public static final Integer ACCURATE_PRECISION = 0;
    public final IntLocation location;
    public final DefaultAddress address;
    public final Integer precision;

    public LandmarkWrapper(IntLocation point) {
        this(point, (Integer)null);
    }

    public LandmarkWrapper(IntLocation point, Integer precision) {
        this(point, (DefaultAddress)null, precision);
    }

    public LandmarkWrapper(DefaultAddress place) {
        this(place, (Integer)null);
    }

    public LandmarkWrapper(DefaultAddress place, Integer precision) {
        // The address is itself a Landmark, so convert builds a fresh IntLocation from its degree
        // coordinates rather than reusing its location field.
        this(IntLocation.convert(place), place, precision);
    }

    public LandmarkWrapper(IntLocation point, DefaultAddress place) {
        this(point, place, (Integer)null);
    }

    /**
     * Every constructor except the DataChunk one ends here, trimming the location to multiples of
     * 32 units; the address keeps its own untrimmed location, and point must be non-null.
     */
    public LandmarkWrapper(IntLocation point, DefaultAddress place, Integer precision) {
        this.location = point.trimDefault();
        this.address = place;
        this.precision = precision;
    }

    /**
     * A present address is rebuilt with this wrapper's unpacked location. After a round trip, its
     * location is therefore the trimmed one rather than its earlier value.
     */
    public LandmarkWrapper(DataChunk chunk) {
        this.location = IntLocation.unpack(chunk.getLong("location"));
        DataChunk addressChunk = chunk.getChunk("address");
        this.address = addressChunk != null?new DefaultAddress(this.location, addressChunk):null;
        this.precision = chunk.getInt("precision");
    }

    /**
     * Rebuilds with precision 0, meaning accurate, branching on which landmark getLandmark
     * returned. The address branch re-derives and re-trims the location from the address.
     */
    public static LandmarkWrapper cleanPrecision(LandmarkWrapper criterion) {
        Landmark point = criterion.getLandmark();
        return point instanceof IntLocation?new LandmarkWrapper((IntLocation)point, ACCURATE_PRECISION):new LandmarkWrapper((DefaultAddress)point, ACCURATE_PRECISION);
    }

    public static LandmarkWrapper unwrap(DataChunkWrapper chunk) {
        // A null chunk gives null.
        return chunk != null ? new LandmarkWrapper(chunk.getDataChunk()) : null;
    }

    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        } else if(!(obj instanceof LandmarkWrapper)) {
            return false;
        } else {
            LandmarkWrapper other = (LandmarkWrapper)obj;
            // Compares addresses null-aware: they are equal when the references match, including
            // both null, or when equals agrees.
            if(this.address != other.address && (this.address == null || !this.address.equals(other.address))) {
                return false;
            } else if(!this.location.equals(other.location)) {
                return false;
            } else {
                // Compares precision null-aware in the same way; the == shortcut covers the case
                // where both are null.
                if(this.precision == other.precision || this.precision != null && this.precision.equals(other.precision)) {
                    return true;
                }

                return false;
            }
        }
    }

    public Landmark getLandmark() {
        return (Landmark)(this.address != null?this.address:this.location);
    }

    public Integer getPrecision() {
        return this.precision;
    }

    public int hashCode() {
        return 31 * (31 * ((this.address == null?0:this.address.hashCode()) + 31) + this.location.hashCode()) + (this.precision == null?0:this.precision.hashCode());
    }

    public boolean isIndicativeLocation() {
        // True for null or 10000, and false only for a value equal to 0.
        return !ACCURATE_PRECISION.equals(this.precision);
    }

    public boolean roughlyEquals(LandmarkWrapper other) {
        // With an address, the other wrapper's location must lie within 64 units of this address's
        // location. When the other also has an address, their token sets must match as well.
        // Without an address, only the two trimmed locations are compared, so the result can
        // differ with the argument order.
        return this.address != null?this.address.roughlyEquals(other.location) && (other.address == null || this.address.roughlyEquals(other.address)):this.location.isVeryCloseTo(other.location);
    }

    public DataChunk toDataChunk() {
        DataChunk chunk = new DataChunk();
        // Packed into one long, which unpack reverses in the DataChunk constructor.
        chunk.put("location", this.location.pack());
        chunk.put("address", this.address);
        chunk.put("precision", this.precision);
        return chunk;
    }

    public String toString() {
        return this.getLandmark().toString();
    }
}
