/*
 * Stores a polygon's vertices as parallel x and y arrays and tests points against it using the
 * even-odd crossing rule.
 */
package pl.welrira.roger.utils;

import android.graphics.PointF;

/**
 * A closed polygon in the plane, such as the sonar's visible region (its four corners in map space).
 */
public final class Polygon {
    /**
     * Always the same length as ys, with xs[i] and ys[i] being the i-th corner; both start empty,
     * so contains returns false until corners are set.
     */
    public float[] xs = new float[0];
    public float[] ys = new float[0];

    /**
     * Takes a copy of the corners, in order.
     */
    public void setPoins(PointF[] points) {
        // Arrays are replaced only when the corner count changes, so resetting a four-corner
        // polygon over and over allocates nothing.
        if (xs.length != points.length) {
            xs = new float[points.length];
            ys = new float[points.length];
        }
        for (int i = 0; i < points.length; i++) {
            xs[i] = points[i].x;
            ys[i] = points[i].y;
        }
    }

    /**
     * Whether the point lies inside (even-odd rule: a ray to the right crosses the edges an odd number of times).
     */
    public boolean contains(float x, float y) {
        boolean inside = false;
        // j trails i by one, so each pass checks the edge from corner j to corner i, starting with
        // the edge that closes the shape from the last corner back to the first.
        for (int i = 0, j = xs.length - 1; i < xs.length; j = i++) {
            // The first test makes sure the edge straddles y, which also keeps ys[j] − ys[i] from
            // being zero. For the unit square and (0.5, 0.5), only the edge at x = 1 lies right of
            // x, giving one crossing, so the point is inside.
            if ((ys[i] > y) != (ys[j] > y) && x < (xs[j] - xs[i]) * (y - ys[i]) / (ys[j] - ys[i]) + xs[i]) {
                inside = !inside;
            }
        }
        return inside;
    }
}
