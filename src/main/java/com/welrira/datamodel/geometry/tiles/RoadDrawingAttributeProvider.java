package com.welrira.datamodel.geometry.tiles;

import com.welrira.datamodel.maps.compact.RoadAttributeProvider;

/**
 * Road attribute provider. Extended for drawing scale as well.
 */
public interface RoadDrawingAttributeProvider extends RoadAttributeProvider {

	/**
	 * Scale used when drawing a road; the wrapper ignores prefix and uses only code.
	 */
	double getDrawingScale(byte prefix, int code);
	
}
