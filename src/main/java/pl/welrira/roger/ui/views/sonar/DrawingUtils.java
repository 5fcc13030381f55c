package pl.welrira.roger.ui.views.sonar;

import android.graphics.PointF;

import com.pellevio.geom.FPSphericalProjection;
import com.welrira.geometry.SphericalProjectionBase;

import pl.welrira.roger.localization.Localization;

/**
 * Utilities for drawing Sonar view.
 */
public final class DrawingUtils {
    /**
     * @param src     source localization
     * @param dest    destination localization
     * @return distance between two localizations, negative if the destination lies behind the source's course
     */
    public static double calculateDistanceWithDirection(Localization src, Localization dest) {
        return calculateDistanceWithDirection(src.getLatitude(), src.getLongitude(), src.getCourse(), dest.getLatitude(), dest.getLongitude());
    }

    public static double calculateDistanceWithDirection(double srcLat, double srcLon, double currentCourse, double destLat, double destLon) {
        double distance = calculateDistance(srcLat, srcLon, destLat, destLon);
        // The bearing to the destination is turned into degrees and compared with the course; a
        // difference above 180 is folded, so 350 becomes 10.
        double absAngleDelta = Math.abs(currentCourse - Math.toDegrees(FPSphericalProjection.getRotationAngle(srcLon, srcLat,
                destLon, destLat)));
        double angleDelta = absAngleDelta > 180.0 ? 360.0 - absAngleDelta : absAngleDelta;

        // A destination more than 90 degrees off the course counts as behind and gets a negative
        // distance.
        return angleDelta > 90.0 ? -1.0 * distance : distance;
    }

    /**
     * Calculates distance between two geographic points in kilometers. The distance
     * is calculated approximately hence the result may differ from the real distance.
     *
     * @param a source point
     * @param b destination point
     * @return distance between given points in kilometers
     */
    public static double calculateDistance(Localization a, Localization b) {
        return calculateDistance(a.getLatitude(), a.getLongitude(),
                b.getLatitude(), b.getLongitude());
    }

    /**
     * Calculates distance between two geographic points in kilometers. The distance
     * is calculated approximately hence the result may differ from the real distance.
     *
     * @param srcLat  latitude of the starting point, in degrees
     * @param srcLon  longitude of the starting point, in degrees
     * @param destLat latitude of the destination point, in degrees
     * @param destLon longitude of the destination point, in degrees
     * @return distance between two geographic points in kilometers
     */
    public static double calculateDistance(double srcLat, double srcLon, double destLat, double destLon) {
        return FPSphericalProjection.distanceApproximated(srcLat, srcLon, destLat, destLon);
    }

    public static float lineLength(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));
    }

    public static float getDegrees(float x1, float y1, float x2, float y2) {
        // The angle points from (x2, y2) towards (x1, y1) and ranges from -180 to 180 degrees.
        return (float) (Math.atan2(y1 - y2, x1 - x2) * 180 / Math.PI);
    }

    public static double inverseTransformLon(float x, float y, Localization localization) {
        double lon = localization.getLongitude();
        double lat = localization.getLatitude();

        // The x - y difference is taken as kilometres east of the localization and turned into
        // degrees with the degree length at its latitude.
        return lon + (x - y) / SphericalProjectionBase.longitudeDegreeLength(lat);
    }

    public static double inverseTransformLat(float from, float to, Localization localization) {
        double lat = localization.getLatitude();

        // The to - from difference is taken as kilometres north and turned into degrees of
        // latitude.
        return lat + (to - from) / SphericalProjectionBase.latitudeDegreeLength();
    }

    /**
     * Calculates latitude difference expressed in kilometers.
     *
     * @param objLat latitude of the object, in degrees
     * @param src    {@link Localization} to which the difference is calculated
     * @return latitude difference expressed in kilometers
     */
    public static float latDiffToKilometers(double objLat, Localization src) {
        // The sign is source minus object, the reverse of lonDiffToKilometers, so an object north
        // of the source gives a negative value.
        return (float) ((src.getLatitude() - objLat) * SphericalProjectionBase.latitudeDegreeLength());
    }

    /**
     * Calculates longitude difference expressed in kilometers.
     *
     * @param objLon longitude of the object, in degrees
     * @param src    {@link Localization} to which the difference is calculated
     * @return longitude difference expressed in kilometers
     */
    public static float lonDiffToKilometers(double objLon, Localization src) {
        // The longitudes are narrowed to float before they are subtracted, so close points lose
        // precision in the difference.
        return ((float) objLon - (float) src.getLongitude())
                * (float) SphericalProjectionBase.longitudeDegreeLength(src.getLatitude());
    }

    /**
     * Rotate given point (x,y) around origin by given angle.
     */
    public static PointF rotatePoint(float x, float y, float originX, float originY, float rotationAngle, PointF src) {
        double rad = Math.toRadians(rotationAngle);
        double sin = Math.sin(rad);
        double cos = Math.cos(rad);

        // The point is moved so the origin sits at zero, rotated, and then moved back by the
        // origin.
        x -= originX;
        y -= originY;

        // (x cos - y sin, x sin + y cos)
        src.x = (float) (x * cos + originX - y * sin);
        src.y = (float) (y * cos + (x * sin + originY));

        // The result is written into src and returned, so no new PointF is made.
        return src;
    }
}
