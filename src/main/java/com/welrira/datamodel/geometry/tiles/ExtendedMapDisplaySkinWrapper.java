package com.welrira.datamodel.geometry.tiles;

import com.welrira.datamodel.maps.compact.MapDisplaySkin;

import unnamed.TileFeatureLayer;

/**
 * Map display skin wrapper. Wraps simple map display skin adding all missing
 * extended skin capabilities.
 */
public class ExtendedMapDisplaySkinWrapper extends TileFeatureLayer {

	/**
	 * Adds a fixed drawing scale curve and always-on road borders to a skin that lacks them.
	 */
	public ExtendedMapDisplaySkinWrapper(MapDisplaySkin skin) {
		super(skin, 2);
	}

	@Override
	public double getDrawingScale(byte prefix, int code) {
		// logistic curve: the scale grows with the code towards 15
		return 15.0 / (Math.exp(3 - code) + 1.0);
	}

	@Override
	public boolean isRoadBordersEnabled() {
		return true;
	}

}
