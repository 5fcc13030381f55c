package com.welrira.datamodel;

import unnamed.GeoPoint;

/**
 * Keeps the coordinates as doubles after normalization, unlike IntLocation, which quantizes them.
 */
public class PreciseLocation extends GeoPoint {
    public final double latitude;
    public final double longitude;

    public PreciseLocation(double latitude, double longitude) {
        // Latitude is pre-normalized first because normalizing the longitude depends on it.
        latitude = GeoPoint.preNormalizeLatitude(latitude);
        this.latitude = GeoPoint.normalizeLatitude(latitude);
        this.longitude = GeoPoint.normalizeLongitude(latitude, longitude);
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
