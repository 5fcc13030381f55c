/*
 * Approximates a circle of a given radius around a center with an axis-aligned latitude and
 * longitude box. The radius is turned into degree spans once at construction, and the min and max
 * getters add or subtract those spans from the center.
 */
package com.welrira.datamodel.maps.compact;

import com.welrira.datamodel.maps.BoundingBox;
import com.welrira.geometry.SphericalProjectionBase;

public class CircleBasedBoundingBox implements BoundingBox {
    public final double latitude;
    public final double longitude;
    public final double latitudeSpan;
    public final double longitudeSpan;

    public CircleBasedBoundingBox(double latitude, double longitude, double radius) {
        this.latitude = latitude;
        this.longitude = longitude;
        // Dividing the radius by the length of one degree gives the span in degrees, so the radius
        // must be in the same unit as the degree lengths.
        this.latitudeSpan = radius / SphericalProjectionBase.latitudeDegreeLength();
        // Uses the center latitude, so the longitude span grows as the center moves toward a pole
        // where longitude degrees get shorter.
        this.longitudeSpan = radius / SphericalProjectionBase.longitudeDegreeLength(latitude);
    }

    @Override
    public BoundingBox clone() {
        return new CircleBasedBoundingBox(this);
    }

    /**
     * Copies the spans as stored instead of recomputing them.
     */
    public CircleBasedBoundingBox(CircleBasedBoundingBox base) {
        this.latitude = base.latitude;
        this.longitude = base.longitude;
        this.latitudeSpan = base.latitudeSpan;
        this.longitudeSpan = base.longitudeSpan;
    }

    @Override
    public double getMaxLat() {
        // No clamping or wrapping is applied, so a box near the poles or the antimeridian can
        // reach past ±90 or ±180.
        return latitude + latitudeSpan;
    }

    @Override
    public double getMaxLon() {
        return longitude + longitudeSpan;
    }

    @Override
    public double getMinLat() {
        return latitude - latitudeSpan;
    }

    @Override
    public double getMinLon() {
        return longitude - longitudeSpan;
    }
}
