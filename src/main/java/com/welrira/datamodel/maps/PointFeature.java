/*
 * A point feature given both as a landmark and as latitude and longitude.
 */
package com.welrira.datamodel.maps;

import com.welrira.datamodel.Landmark;

public interface PointFeature extends MapFeature {
	Landmark getLandmark();
	
	double getLongitude();
	
	double getLatitude();
}
