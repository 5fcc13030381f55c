/*
 * A named place point with a place type and a category.
 */
package com.welrira.datamodel.maps;

public interface Place extends PointFeature {
	String getName();

	short getPlaceType();

	int getCategory();
}
