/*
 * Gives MapFeatureVisitor an implementation whose three visit methods do nothing, so a subclass
 * overrides only the point, line or polygon case it handles and the other features pass through
 * without effect.
 */
package pl.welrira.roger.utils;

import com.welrira.datamodel.maps.LineFeature;
import com.welrira.datamodel.maps.MapFeatureVisitor;
import com.welrira.datamodel.maps.PointFeature;
import com.welrira.datamodel.maps.PolygonFeature;

/**
 * A map feature visitor that passes over every feature; subclasses take the kinds they need.
 */
public abstract class BasicMapFeatureVisitor implements MapFeatureVisitor {

    @Override
    public void visitMapFeature(PointFeature pointFeature) {
    }

    @Override
    public void visitMapFeature(LineFeature lineFeature) {
    }

    @Override
    public void visitMapFeature(PolygonFeature polygonFeature) {
    }
}
