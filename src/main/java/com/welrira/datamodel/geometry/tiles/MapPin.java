/*
 * A map pin that exposes its data, its visibility and its scale, and is ordered by compareTo.
 */
package com.welrira.datamodel.geometry.tiles;

public interface MapPin extends Comparable<MapPin> {

	MapPinData getPinData();
	
	boolean isAlwaysVisible();

	float getScale();

}
