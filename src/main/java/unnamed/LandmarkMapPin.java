/*
 * Adapts a landmark and a label text to MapPinData. It reports no orders and no waypoint. It also
 * hosts a static helper that intersects two 2D segments with Cramer's rule.
 */
package unnamed;

import com.welrira.datamodel.Landmark;
import com.welrira.datamodel.geometry.tiles.MapPinData;
import com.welrira.net.protocol.objects.Waypoint;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.TreeMap;

public final class LandmarkMapPin implements MapPinData {
    public final Serializable text;
    public final Object location;

    public LandmarkMapPin(Landmark landmark, String text) {
        // Both arguments are required, and `throw null` raises a NullPointerException.
        if (landmark == null || text == null) {
            throw null;
        }
        this.text = text;
        this.location = landmark;
    }

    public LandmarkMapPin() {
        text = new LinkedHashMap<>();
        location = new TreeMap<>();
    }

    /**
     * Intersects segment start1-end1 with segment start2-end2. Writes the intersection of the
     * supporting lines into result (x, y) and returns whether it lies on both segments,
     * or null when the lines are parallel.
     */
    public static Boolean segmentsIntersect(Point2 start1, Point2 end1, Point2 start2, Point2 end2, float[] result) {
        float x1 = start1.x;
        float x2 = end1.x;
        float x3 = start2.x;
        float x4 = end2.x;
        float y2 = end1.y;
        float y1 = start1.y;
        // Each segment becomes the line a*x + b*y = c. Here a is the y span, b is the negated x
        // span, and c is evaluated at the segment start.
        double a1 = y2 - y1;
        double b1 = x1 - x2;
        double c1 = (y1 * b1) + (x1 * a1);
        float y4 = end2.y;
        float y3 = start2.y;
        double a2 = y4 - y3;
        double b2 = x3 - x4;
        double c2 = (y3 * b2) + (x3 * a2);
        double det = (a1 * b2) - (a2 * b1);
        // A zero determinant means the lines are parallel or collinear. In that case result is
        // left untouched.
        if (det == 0.0d) {
            return null;
        }
        double divide = 1.0d / det;
        // For (0,0)-(2,2) against (0,2)-(2,0): a1=2, b1=-2, c1=0, a2=-2, b2=-2, c2=-4 and det=-8.
        // That gives x=(0-8)/-8=1 and y=(-8-0)/-8=1.
        float x = (float) (((b2 * c1) - (b1 * c2)) * divide);
        float y = (float) (((a1 * c2) - (a2 * c1)) * divide);
        result[0] = x;
        result[1] = y;
        boolean flag = false;
        // The line intersection lies on both segments only if it falls inside each segment's x and
        // y ranges, with ends inclusive. The point (1,1) passes for both example segments, so true
        // is returned.
        if (Math.min(x1, x2) <= x && x <= Math.max(x1, x2)) {
            if (Math.min(x3, x4) <= x && x <= Math.max(x3, x4)) {
                if (Math.min(y1, y2) <= y && y <= Math.max(y1, y2)) {
                    if (Math.min(y3, y4) <= y && y <= Math.max(y3, y4)) {
                        flag = true;
                    }
                }
            }
        }
        return flag;
    }

    @Override
    public final Landmark getLocation() {
        return (Landmark) location;
    }

    @Override
    public final Collection getOrders() {
        return Collections.emptyList();
    }

    @Override
    public final String getText() {
        return (String) text;
    }

    @Override
    public final Waypoint getWaypoint() {
        return null;
    }
}
