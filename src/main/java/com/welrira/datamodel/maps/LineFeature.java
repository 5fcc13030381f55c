/*
 * A map feature drawn as a line through an array of landmarks.
 */
package com.welrira.datamodel.maps;

public interface LineFeature extends MapFeature {
	LandmarkArray getPoints();
}
