/*
 * A named polygon feature with its landmark points and an iterator over its drawing primitives.
 */
package com.welrira.datamodel.maps;

public interface PolygonFeature extends MapFeature {

	PrimitiveIterator getPrimitives();

	LandmarkArray getPoints();

	String getName();

}
