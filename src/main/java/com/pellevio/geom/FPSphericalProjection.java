/*
 * Gives approximate geographic helpers for Landmark points: a flat-plane distance, a rotation
 * angle between two points, a point moved by a distance and bearing, and bounding boxes around a
 * point. The Landmark overloads unpack latitude and longitude and delegate to the double
 * overloads. The other methods scale coordinate differences by the inherited longitudeDegreeLength
 * and latitudeDegreeLength to convert between degrees and distance.
 */
package com.pellevio.geom;

import com.welrira.ExtMath;
import com.welrira.datamodel.IntLocation;
import com.welrira.datamodel.Landmark;
import com.welrira.datamodel.maps.compact.LandmarkBoundingBox;
import com.welrira.geometry.SphericalProjectionBase;

/**
 * Approximate distance, angle and bounding box helpers for landmarks.
 */
public class FPSphericalProjection extends SphericalProjectionBase {


    public static double distanceApproximated(final Landmark p1, final Landmark p2) {
        return FPSphericalProjection.distanceApproximated(p1.getLatitude(), p1.getLongitude(), p2.getLatitude(), p2.getLongitude());
    }

    public static double distanceApproximated(final double latitude1, final double longitude1,
                                        final double latitude2, final double longitude2) {
        // Treats the area as flat: 57.3 approximates degrees per radian, so the cosine shrinks the
        // longitude difference by the first point's latitude, and 111.251 scales degrees to
        // distance. From (0, 0) to (1, 0) this gives hypot(1, 0) * 111.251 = 111.251.
        return Math.hypot(latitude2 - latitude1, Math.cos(latitude1 / 57.3) * (longitude2 - longitude1)) * 111.251;
    }

    public static double getRotationAngle(final Landmark p1, final Landmark p2) {
        // The four-double overload takes longitude before latitude, the reverse of
        // distanceApproximated.
        return getRotationAngle(p1.getLongitude(), p1.getLatitude(), p2.getLongitude(), p2.getLatitude());
    }

    public static double getRotationAngle(final double longitude1, final double latitude1,
                                          final double longitude2, final double latitude2) {
        // Longitude is scaled at the first point's latitude only, so dx and dy are distances on a
        // local plane around p1.
        final double dx = (longitude2 - longitude1) * longitudeDegreeLength(latitude1);
        final double dy = (latitude2 - latitude1) * latitudeDegreeLength();
        return ExtMath.getRotationAngle(dx, dy);
    }

    /**
     * Moves given polar coordinates along the given bearing line.
     * <p/>
     * Returns this value as a new {@link IntLocation} object.
     *
     * @param bearingAngle angle in radians
     * @param distance     distance to move
     * @return new {@link IntLocation} object that holds coordinates of the
     *         point located away from starting point by <tt>distance</tt>
     *         in direction determined by <tt>bearingAngle</tt>
     *         <p/>
     */
    public static Landmark moveAlong(final Landmark center, double bearingAngle, double distance) {
        // Converts a bearing measured clockwise from north into a math angle: bearing 0 becomes
        // PI/2, so cos gives 0 and the point moves due north, while bearing PI/2 moves due east.
        bearingAngle = Math.PI / 2 - bearingAngle;

        final double deltaLon = (distance * Math.cos(bearingAngle)) / (longitudeDegreeLength(center.getLatitude()));
        final double deltaLat = (distance * Math.sin(bearingAngle)) / latitudeDegreeLength();
        return new IntLocation(center.getLatitude() + deltaLat, center.getLongitude() + deltaLon);
    }

    public static LandmarkBoundingBox getBoundingBox(final Landmark p, final float radiusMeters) {
        final double deltaLongitude = radiusMeters / longitudeDegreeLength(p.getLatitude());
        final double deltaLatitude = radiusMeters / latitudeDegreeLength();

        // The first corner gets the smaller latitude and longitude and the second the larger, as
        // long as radiusMeters is not negative.
        return new LandmarkBoundingBox(
                new IntLocation(p.getLatitude() - deltaLatitude, p.getLongitude() - deltaLongitude),
                new IntLocation(p.getLatitude() + deltaLatitude, p.getLongitude() + deltaLongitude));
    }

    public static LandmarkBoundingBox getBoundingBox(final Landmark p, final double deltaLongitude, final double deltaLatitude) {

        // Unlike the radius overload, these deltas are full widths, so half goes to each side:
        // deltaLongitude 0.2 gives a box from longitude - 0.1 to longitude + 0.1.
        final double longitudeMargin = deltaLongitude / 2D;
        final double latitudeMargin = deltaLatitude / 2D;

        return new LandmarkBoundingBox(
                new IntLocation(p.getLatitude() - latitudeMargin, p.getLongitude() - longitudeMargin),
                new IntLocation(p.getLatitude() + latitudeMargin, p.getLongitude() + longitudeMargin));
    }


}
