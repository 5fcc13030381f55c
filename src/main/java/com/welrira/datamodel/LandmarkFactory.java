/*
 * Creates a landmark from a latitude and longitude pair.
 */
package com.welrira.datamodel;

public interface LandmarkFactory {
    Landmark createLandmark(double latitude, double longitude);
}
