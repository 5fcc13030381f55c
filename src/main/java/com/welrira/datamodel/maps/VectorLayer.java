/*
 * Lists features to a visitor, either for one tile code, which returns a boolean, or for a
 * bounding box.
 */
package com.welrira.datamodel.maps;

public interface VectorLayer {

	boolean listFeatures(int code, MapFeatureVisitor visitor);

	void listFeatures(BoundingBox boundingBox, MapFeatureVisitor visitor);

}
