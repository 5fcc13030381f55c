/*
 * Helpers for landmarks and bounding boxes: a containment test, and points found by applying
 * ExtMath.lerp to latitude and longitude separately, each returned as a new IntLocation.
 */
package com.welrira.geometry;

import com.welrira.ExtMath;
import com.welrira.datamodel.IntLocation;
import com.welrira.datamodel.Landmark;
import com.welrira.datamodel.maps.BoundingBox;

public class GeometryUtils {
    public static Landmark centerOf(BoundingBox box) {
        return lerp(box, 0.5, 0.5);
    }

    /**
     * Bounds are inclusive on all sides, and longitude is only read once the latitude check
     * passes.
     */
    public static boolean contains(BoundingBox box, Landmark landmark) {
        double lat = landmark.getLatitude();
        if (box.getMinLat() <= lat && lat <= box.getMaxLat()) {
            double lon = landmark.getLongitude();
            return box.getMinLon() <= lon && lon <= box.getMaxLon();
        } else {
            return false;
        }
    }

    public static Landmark lerp(Landmark l1, Landmark l2, double t) {
        double lat = ExtMath.lerp(l1.getLatitude(), l2.getLatitude(), t);
        double lon = ExtMath.lerp(l1.getLongitude(), l2.getLongitude(), t);
        return new IntLocation(lat, lon);
    }

    /**
     * dx interpolates longitude and dy interpolates latitude, in that argument order.
     */
    public static Landmark lerp(BoundingBox box, double dx, double dy) {
        double lat = ExtMath.lerp(box.getMinLat(), box.getMaxLat(), dy);
        double lon = ExtMath.lerp(box.getMinLon(), box.getMaxLon(), dx);
        return new IntLocation(lat, lon);
    }

    public static Landmark midpoint(Landmark l1, Landmark l2) {
        return lerp(l1, l2, 0.5);
    }
}
