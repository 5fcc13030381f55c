/*
 * Immutable value that carries an int type, a screen point, a geographic point and optional boxed
 * number and flag fields.
 */
package unnamed;

import android.graphics.Point;

import org.osmdroid.api.IGeoPoint;

public final class GeoPointHolder {
    /**
     * No range is enforced on type.
     */
    public final int type;

    public final Point point;
    public final IGeoPoint geoPoint;
    public final Double doubleValue;
    public final Long longValue;
    public final Float floatValue;
    public final Boolean flag;

    public GeoPointHolder(int type, Point point, IGeoPoint geoPoint) {
        // The short form leaves all four optional fields null, so readers must allow null.
        this(type, point, geoPoint, null, null, null, null);
    }

    public GeoPointHolder(int type, Point point, IGeoPoint geoPoint, Double doubleValue, Long longValue, Float floatValue, Boolean flag) {
        this.type = type;
        this.point = point;
        this.geoPoint = geoPoint;
        this.longValue = longValue;
        this.doubleValue = doubleValue;
        this.floatValue = floatValue;
        this.flag = flag;
    }
}
