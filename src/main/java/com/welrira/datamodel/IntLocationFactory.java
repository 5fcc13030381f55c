/*
 * Supplies one shared factory that turns latitude and longitude degrees into IntLocation grid
 * points.
 */
package com.welrira.datamodel;

public class IntLocationFactory implements LandmarkFactory {
    public static final IntLocationFactory INSTANCE = new IntLocationFactory();

    public Landmark createLandmark(double latitude, double longitude) {
        return new IntLocation(latitude, longitude);
    }
}
