/*
 * An administrative area point feature with name, parent area name, type and population.
 */
package com.welrira.datamodel.maps;

public interface AdminArea extends PointFeature {
	String getName();
	
	String getParentAreaName();
	
	byte getType();

	long getPopulation();
}
