/*
 * Degree lengths: latitude uses a constant, while longitude uses a polynomial in cos(latitude),
 * about 111.32 at the equator and 0 at the poles.
 */
package com.welrira.geometry;

public class SphericalProjectionBase {
    public static final double latitudeDegreeLength() {
        return 111.0635883412729;
    }
    public static final double longitudeDegreeLength(double globalY)
{
		double delta = Math.cos(Math.toRadians(globalY));
		double seq = delta * delta;
		return ((0.001888 * seq - 0.37636) * seq + 111.69393) * delta;
}

}
