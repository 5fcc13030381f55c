/*
 * Holds a point as normalized double latitude and longitude, keeping full precision instead of
 * snapping to the integer grid. Construction pre-normalizes latitude and uses that adjusted value
 * when normalizing longitude. Copying and clone take the stored values unchanged.
 */
package com.welrira.datamodel;

import unnamed.GeoPoint2;

public class PreciseLocation extends GeoPoint2 {
    public final double latitude;
    public final double longitude;

    public PreciseLocation(double latitude, double longitude) {
        latitude = GeoPoint2.preNormalizeLatitude(latitude);
        this.latitude = GeoPoint2.normalizeLatitude(latitude);
        this.longitude = GeoPoint2.normalizeLongitude(latitude, longitude);
    }

    public PreciseLocation(PreciseLocation copy) {
        this.latitude = copy.latitude;
        this.longitude = copy.longitude;
    }

    public Landmark clone() {
        return new PreciseLocation(this);
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    public String toString() {
        return this.getLongName();
    }
}
