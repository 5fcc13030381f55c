/*
 * Supplies the vector map for a given level.
 */
package com.welrira.datamodel.maps;

public interface MapSource {

	VectorMap getVectorMap(int level);

}
