/*
 * Base of map features; accept hands the feature to a MapFeatureVisitor.
 */
package com.welrira.datamodel.maps;

public interface MapFeature {

	void accept(MapFeatureVisitor visitor);
	
}
