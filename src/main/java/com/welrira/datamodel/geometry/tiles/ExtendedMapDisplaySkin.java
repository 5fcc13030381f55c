/*
 * Combines a map display skin with road drawing attributes and a road-border switch.
 */
package com.welrira.datamodel.geometry.tiles;

import com.welrira.datamodel.maps.compact.MapDisplaySkin;

public interface ExtendedMapDisplaySkin extends MapDisplaySkin, RoadDrawingAttributeProvider {

	boolean isRoadBordersEnabled();
}
