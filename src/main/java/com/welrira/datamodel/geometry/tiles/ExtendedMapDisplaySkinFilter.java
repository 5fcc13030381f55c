package com.welrira.datamodel.geometry.tiles;

import unnamed.TileFeatureLayer;

/**
 * Map display skin filter. Extended capabilities are delegated to the skin itself.
 */
public class ExtendedMapDisplaySkinFilter extends TileFeatureLayer {

	public final ExtendedMapDisplaySkin skin;

	/**
	 * The constant 2 passed to the base constructor matches the one used by the wrapper for a
	 * plain skin.
	 */
	public ExtendedMapDisplaySkinFilter(ExtendedMapDisplaySkin skin) {
		super(skin, 2);
		this.skin = skin;
	}

	@Override
	public double getDrawingScale(byte prefix, int code) {
		// Drawing scale and road borders come straight from the extended skin instead of any
		// default.
		return skin.getDrawingScale(prefix, code);
	}

	@Override
	public boolean isRoadBordersEnabled() {
		return skin.isRoadBordersEnabled();
	}

}
