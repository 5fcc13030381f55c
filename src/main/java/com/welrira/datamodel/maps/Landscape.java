/*
 * A landscape polygon with a level and a category.
 */
package com.welrira.datamodel.maps;

public interface Landscape extends PolygonFeature {
	
	int getLevel();

	int getCategory();

}
