/*
 * Chooses color variants for landscape and track category codes and for the ground.
 */
package com.welrira.datamodel.maps.compact;

public interface MapColorsProvider {
    public ColorVariants getLandscapeColor(int categoryCode);
    public ColorVariants getGroundColor();
    public ColorVariants getTracksColor(int categoryCode);
}
