/*
 * Receives point, line and polygon features through overloads chosen by their static type.
 */
package com.welrira.datamodel.maps;

public interface MapFeatureVisitor {

	void visitMapFeature(PointFeature pointFeature);

	void visitMapFeature(LineFeature lineFeature);

	void visitMapFeature(PolygonFeature polygonFeature);

}
