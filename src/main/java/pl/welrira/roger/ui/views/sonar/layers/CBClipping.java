package pl.welrira.roger.ui.views.sonar.layers;

import android.graphics.PointF;

/**
 * Cyrus–Beck clipping of a line segment against a convex polygon.
 */
public class CBClipping {

	/**
	 * Fills normals[i] with the normal of the edge from points[i] to points[i+1], oriented away
	 * from the polygon; needs at least three points and both arrays of equal length.
	 */
	public static PointF[] calcNormals(final PointF[] points, final PointF[] normals) {
		if (points == null || normals == null) {
			throw new NullPointerException();
		}
		if (points.length != normals.length) {
			throw new IllegalStateException("Both arrays should have same length.");
		}

		// W  - Side vector
		// V2 - Vector to the point after the next one
		final PointF w = new PointF(), v2 = new PointF();
		for (int i = 0; i < points.length; ++i) {

			w.x = points[(i + 1) % points.length].x - points[i].x;
			w.y = points[(i + 1) % points.length].y - points[i].y;
			normals[i].x = +w.y;
			normals[i].y = -w.x;
			v2.x = points[(i + 2) % points.length].x - points[i].x;
			v2.y = points[(i + 2) % points.length].y - points[i].y;

			// If the normal points toward the vertex two steps ahead, it points inward, so it is
			// flipped to face outward.
			if ((v2.x * normals[i].x + v2.y * normals[i].y) > 0.0) {
				normals[i].x *= -1.0f;
				normals[i].y *= -1.0f;
			}

		}

		return normals;
	}

	/**
	 * 
	 * @param L0
	 *            - Line origin
	 * @param L1
	 *            - Line end
	 * @param normals
	 *            - Polygon points normal vectors ({@link #calcNormals(PointF[], PointF[])}) must be called first.
	 * @param origins
	 *            - Polygon points
	 * @param I0
	 *            - Output start point of the clipped line
	 * @param I1
	 *            - Output end point of the clipped line
	 * @return true if has intersection
	 */
	public static boolean clip(final PointF L0, final PointF L1, final PointF[] normals, final PointF[] origins, final PointF I0, final PointF I1) {
		final PointF participateA = new PointF();

		// W - Lines vector
		// P - Normal
		//
		// W = L1 - L0
		final PointF w = new PointF();
		w.x = L1.x - L0.x;
		w.y = L1.y - L0.y;

		// Once result is false the loop skips the remaining edges, but the e0 > e1 test below
		// still runs.
		boolean result = true;
		float e0 = 0; // Entrance
		float e1 = 1; // Exit
		for (int i = 0; i < origins.length; ++i) {
			if (!result) {
				continue;
			}

			participateA.x = L0.x - origins[i].x;
			participateA.y = L0.y - origins[i].y;
			final PointF p = normals[i];
			final float d = p.x * w.x + p.y * w.y;
			final float e = (participateA.x * p.x + participateA.y * p.y);

			// A segment parallel to an edge is rejected when it lies on the outer side of that
			// edge.
			if (d == 0) {
				if (e > 0) {
					result = false;
				}
			} else {
				// X is the segment parameter where it crosses the edge line; d < 0 means entering,
				// d > 0 leaving.
				final float X = -e / d;
				if (d < 0) {
					if (X > e0) {
						e0 = X;
					}
				} else {
					if (X < e1) {
						e1 = X;
					}
				}
			}
		}

		// Entrance after exit means the segment misses the polygon; I0 and I1 are then left
		// unchanged.
		if (e0 > e1) {
			return false;
		}

		I0.x = L0.x + w.x * e0;
		I0.y = L0.y + w.y * e0;
		I1.x = L0.x + w.x * e1;
		I1.y = L0.y + w.y * e1;
		return result;
	}
}
