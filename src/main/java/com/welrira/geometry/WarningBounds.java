/*
 * Describes a warning area: a circle of radius around location, optionally cut down to a sector by
 * a WarningRange. Points become local offsets from location by multiplying degree differences by
 * per-degree lengths times 1000, the units radius is compared in. The constructor computes the
 * sector's edge points and apex once, and contains reuses them. equals and hashCode use only
 * location, radius and range, from which the other fields are derived.
 */
package com.welrira.geometry;

import com.pellevio.geom.FPSphericalProjection;
import com.welrira.datamodel.IntLocation;
import com.welrira.datamodel.Landmark;
import com.welrira.net.protocol.objects.WarningRange;

import unnamed.AngleCheck;

public class WarningBounds {
    /**
     * Shared by all instances because the latitude degree length is constant; longitudeScale
     * depends on each location's latitude.
     */
    public static final double latitudeScale;

    static {
        latitudeScale = SphericalProjectionBase.latitudeDegreeLength() * 1000;
    }

    public final float radius;
    public final WarningRange range;
    public final IntLocation location;
    public final double longitudeScale;
    /**
     * Sector edge endpoints and apex, as offsets from location in scaled units. They remain 0 when
     * range is null.
     */
    public double leftX;
    public double leftY;
    public double rightX;
    public double rightY;
    public double apexX;
    public double apexY;

    public WarningBounds(WarningRange range, float radius, IntLocation location) {
        this.radius = radius;
        this.range = range;
        this.location = location;
        this.longitudeScale = SphericalProjectionBase.longitudeDegreeLength(location.getLatitude()) * 1000.;
        if (range != null) {
            Landmark lookAt = range.getLookAt();
            // The sector is centred on the direction from lookAt to location, with half the range
            // angle on each side. The apex is moved eccentricity units the opposite way, toward
            // lookAt.
            double lxx = (location.getLongitude() - lookAt.getLongitude()) * longitudeScale;
            double lyy = (location.getLatitude() - lookAt.getLatitude()) * latitudeScale;
            double lookAtAngle = Math.atan2(lyy, lxx);
            double angle = Math.toRadians(range.getAngle() / 2.);
            double leftAngle = lookAtAngle - angle;
            leftX = radius * Math.cos(leftAngle);
            leftY = radius * Math.sin(leftAngle);
            double rightAngle = lookAtAngle + angle;
            rightX = radius * Math.cos(rightAngle);
            rightY = radius * Math.sin(rightAngle);
            float eccentricity = range.getEccentricity();
            apexX = -eccentricity * Math.cos(lookAtAngle);
            apexY = -eccentricity * Math.sin(lookAtAngle);
        }
    }

    /**
     * A NaN heading counts as ahead; otherwise AngleCheck.aheadScore must exceed 0.5.
     */
    public static boolean isAheadWarning(Landmark carLocation, float carHeading, IntLocation warningLocation) {
        if (!Float.isNaN(carHeading)) {
            double angleTo = FPSphericalProjection.getRotationAngle(carLocation, warningLocation);
            double speedFactor = Math.cos(angleTo) * Math.cos(carHeading);
            return AngleCheck.aheadScore(carHeading, Math.sin(angleTo), speedFactor) > 0.5;
        }
        return true;
    }

    public boolean contains(Landmark loc) {
        // Written as !(x > 0) and !(... <= radius) so that NaN values also reject the point.
        if (!(radius > 0.0f)) {
            return false;
        }
        double lon = (loc.getLongitude() - location.getLongitude()) * longitudeScale;
        double lat = (loc.getLatitude() - location.getLatitude()) * latitudeScale;
        if (!(Math.hypot(lon, lat) <= radius)) {
            return false;
        }
        if (range == null) {
            return true;
        }
        short rangeAngle = range.getAngle();
        boolean wide = 180 < rangeAngle && rangeAngle < 360;
        double aX = leftX - apexX;
        double aY = leftY - apexY;
        double bX = rightX - apexX;
        double bY = rightY - apexY;
        // A point lies in the narrow sector when apex→left × apex→point and apex→point ×
        // apex→right both share the sign of apex→left × apex→right. Example: with the apex at the
        // origin and edges at -45° and +45°, point (1, 0) gives three positive products, so it is
        // inside.
        int sgn0 = Integer.signum(Double.compare(aX * bY - aY * bX, 0.0));
        for (int i = 0; i < 2; i++) {
            if (i != 0 && !range.isMirror()) {
                continue;
            }
            // The second pass runs only for mirrored ranges and tests the point reflected through
            // location, which covers the opposite sector too.
            double pointX = (1 - 2 * i) * lon;
            double pointY = (1 - 2 * i) * lat;
            double dX = pointX - apexX;
            double dY = pointY - apexY;
            boolean narrow = sgn0 == Integer.signum(Double.compare(aX * dY - aY * dX, 0.0))
                    && sgn0 == Integer.signum(Double.compare(dX * bY - dY * bX, 0.0));
            // For angles strictly between 180 and 360 the narrow result is inverted, so the area
            // outside the small wedge counts instead. Angles of exactly 180 or 360 use the narrow
            // test.
            if (narrow != wide) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        WarningBounds other = (WarningBounds) obj;
        if (!location.equals(other.location)) {
            return false;
        }
        // Radius is compared by bit pattern, matching hashCode, so NaN equals NaN but 0.0f and
        // -0.0f differ.
        if (Float.floatToIntBits(radius) != Float.floatToIntBits(other.radius)) {
            return false;
        }
        if (range == null) {
            return other.range == null;
        } else {
            return range.equals(other.range);
        }
    }

    /**
     * Converts the edge points and apex back to degree offsets from location, stored as longitude,
     * latitude pairs in the order left, right, apex.
     */
    public double[] getDebugPoints() {
        double[] points = new double[6];
        points[0] = leftX / longitudeScale;
        points[1] = leftY / latitudeScale;
        points[2] = rightX / longitudeScale;
        points[3] = rightY / latitudeScale;
        points[4] = apexX / longitudeScale;
        points[5] = apexY / latitudeScale;
        return points;
    }

    public IntLocation getLocation() {
        return location;
    }

    public float getRadius() {
        return radius;
    }

    public WarningRange getRange() {
        return range;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + location.hashCode();
        result = prime * result + Float.floatToIntBits(radius);
        result = prime * result + ((range == null) ? 0 : range.hashCode());
        return result;
    }
}
