/*
 * Stores a geographic point as two 32-bit integer grid coordinates, scaled so that 2^32 latitude
 * units span 180 degrees and 2^32 longitude units span 360 degrees. Degree inputs are normalized
 * through GeoPoint2 and truncated into units, and units convert back to degrees by multiplication.
 * A location packs into one long for storage and can be coarsened by clearing low bits. It can
 * also be rotated about another point and compared either exactly or within a 64-unit window.
 */
package com.welrira.datamodel;

import unnamed.GeoPoint2;

public class IntLocation extends GeoPoint2 {
    public static final double HEIGHT_PRECISION_FOR_PRECISION_LEVEL_0 = 0.004665864338617967;
    public static final double WIDTH_PRECISION_FOR_PRECISION_LEVEL_0 = 0.00933121030546184;
    /**
     * The number of low bits trimDefault clears: 1 << 5 gives a 32-unit grid step.
     */
    public static final byte DEFAULT_PRECISION = 5;
    public final int latitudeUnits;
    public final int longitudeUnits;

    // One longitude unit is 360 / 2^32 degrees
    public static double getLongitude(int longitudeUnits) {
        return (double)longitudeUnits * 8.381903171539307e-08;
    }

    // One latitude unit is 180 / 2^32 degrees
    public static double getLatitude(int latitudeUnits) {
        return (double)latitudeUnits * 4.190951585769653e-08;
    }

    public static IntLocation convert(Landmark point) {
        return point instanceof IntLocation ? (IntLocation)point : new IntLocation(point);
    }

    public static IntLocation fromUnits(int latitudeUnits, int longitudeUnits) {
        return new IntLocation(latitudeUnits, longitudeUnits);
    }

    public static final double getDateChangeLine() {
        // Integer.MIN_VALUE in longitude units is -2^31 × 360 / 2^32, which is -180 degrees.
        return (double)Integer.MIN_VALUE;
    }

    public static IntLocation unpack(long packed) {
        // Reverses pack: the high 32 bits become latitude units and the low 32 bits longitude
        // units. For example, 0x0000000100000002 gives latitude 1 and longitude 2.
        return new IntLocation((int)(packed >> 32), (int)packed);
    }

    public IntLocation(int latitudeUnits, int longitudeUnits) {
        this.latitudeUnits = latitudeUnits;
        this.longitudeUnits = longitudeUnits;
    }

    public IntLocation(double latitude, double longitude) {
        // The pre-normalized latitude also feeds longitude normalization. The double-to-int cast
        // truncates toward zero and clamps at the int limits, so a latitude of exactly 90 gives
        // 2^31, which becomes Integer.MAX_VALUE rather than wrapping.
        latitude = GeoPoint2.preNormalizeLatitude(latitude);
        this.latitudeUnits = (int)(GeoPoint2.normalizeLatitude(latitude) * 2.3860929422222223E07);
        this.longitudeUnits = (int)(GeoPoint2.normalizeLongitude(latitude, longitude) * 1.1930464711111112E07);
    }

    public IntLocation(Landmark location) {
        this(location.getLatitude(), location.getLongitude());
    }

    public Landmark clone() {
        // Copies through the Landmark constructor, so the copy's units are recomputed from the
        // degree values.
        return new IntLocation(this);
    }

    public final long pack() {
        // Latitude fills the high 32 bits. Longitude is masked to its low 32 bits, so sign
        // extension of a negative value cannot overwrite the latitude half.
        return (long)this.latitudeUnits << 32 | (long)this.longitudeUnits & 0xFFFFFFFFL;
    }

    public boolean isVeryCloseTo(IntLocation other) {
        // Each difference must be under 64 units, which is about 2.7e-6 degrees of latitude or
        // 5.4e-6 degrees of longitude.
        return Math.abs(this.latitudeUnits - other.latitudeUnits) < 64 && Math.abs(this.longitudeUnits - other.longitudeUnits) < 64;
    }

    public boolean equals(Object obj) {
        if(obj == this) {
            return true;
        } else {
            if(obj instanceof IntLocation) {
                IntLocation location = (IntLocation)obj;
                if(this.latitudeUnits == location.latitudeUnits) {
                    if(this.longitudeUnits == location.longitudeUnits) {
                        return true;
                    }

                    return false;
                }

                return false;
            }

            // An object that is not an IntLocation falls through to GeoPoint2.equals instead of
            // returning false.
            return super.equals(obj);
        }
    }

    public double getLatitude() {
        return (double)this.latitudeUnits * 4.190951585769653e-08;
    }

    public int getLatitudeUnits() {
        return this.latitudeUnits;
    }

    public double getLongitude() {
        return (double)this.longitudeUnits * 8.381903171539307e-08;
    }

    public int getLongitudeUnits() {
        return this.longitudeUnits;
    }

    /**
     * Rotates this point about other by angle radians in unit space, doing the offsets in long
     * arithmetic. The latitude offset x and longitude offset y become x·cos + y·sin and y·cos −
     * x·sin. For example, π/2 turns (x=10, y=0) into roughly (0, −10).
     */
    public IntLocation rotate(IntLocation other, double angle) {
        long lat0 = (long)other.getLatitudeUnits();
        long lon0 = (long)other.getLongitudeUnits();
        long x = (long)this.getLatitudeUnits() - lat0;
        long y = (long)this.getLongitudeUnits() - lon0;
        double angleSin = Math.sin(angle);
        double angleCos = Math.cos(angle);
        return fromUnits((int)((double)y * angleSin + (double)x * angleCos + (double)lat0),
                (int)((double)y * angleCos - (double)x * angleSin + (double)lon0));
    }

    public int hashCode() {
        return (31 + this.latitudeUnits) * 31 + this.longitudeUnits;
    }

    public String toString() {
        return this.getLongName();
    }

    public IntLocation trimDefault() {
        return trimTo(DEFAULT_PRECISION);
    }

    /**
     * Clears the lowest precision bits of both coordinates, rounding down onto a 2^precision grid;
     * precision outside 0..31 throws. For example, precision 5 turns 100 into 96 and -1 into -32,
     * while precision 0 leaves the point unchanged.
     */
    public IntLocation trimTo(byte precision) {
        if(precision >= 0 && 31 >= precision) {
            int mask = ~((1 << precision) - 1);
            return new IntLocation(this.latitudeUnits & mask, this.longitudeUnits & mask);
        } else {
            throw new IllegalArgumentException();
        }
    }
}
