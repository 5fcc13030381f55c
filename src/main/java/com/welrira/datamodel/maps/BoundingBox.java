package com.welrira.datamodel.maps;

public interface BoundingBox {

	double getMaxLat();

	double getMaxLon();

	double getMinLat();

	double getMinLon();
	
	/**
	 * Declared to return BoundingBox so callers get a copy of the bounds without a cast.
	 */
	public BoundingBox clone();
}
