/*
 * A vector map at one level that gives access to its landscape, roads, places, admin, tracks and
 * warnings layers.
 */
package com.welrira.datamodel.maps;

public interface VectorMap {

	byte getLevel();

	VectorLayer getLandscapeLayer();

	VectorLayer getRoadsLayer();

	VectorLayer getPlacesLayer();

	VectorLayer getAdminLayer();

	VectorLayer getTracksLayer();

	VectorLayer getWarningsLayer();
}
