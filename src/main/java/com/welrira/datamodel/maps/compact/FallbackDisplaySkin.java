/*
 * Gives fixed display settings: each category, landscape and track lookup returns the same object
 * whatever the index, and speed limits and traffic levels are absent.
 */
package com.welrira.datamodel.maps.compact;

import unnamed.DualColorVariants;

public class FallbackDisplaySkin implements MapDisplaySkin {
    public final DualColorVariants tracksColor = new DualColorVariants(0, 0x808080, 2);
    public final DualColorVariants landscapeColor = new DualColorVariants(0xCCCCCC, 0x222222, 2);
    public final DualColorVariants groundColor = new DualColorVariants(0xE0E0E0, 0, 2);
    public final RoadCategory roadCategory = new RoadCategory(0xFFFFFFFF, 0x808080, 0x404040, 3);

    @Override
    public RoadCategory getCategory(int index) {
        return roadCategory;
    }

    @Override
    public ColorVariants getGroundColor() {
        return groundColor;
    }

    @Override
    public ColorVariants getLandscapeColor(int index) {
        return landscapeColor;
    }

    @Override
    public SpeedLimit getSpeedLimit(int index) {
        // Returns null for any index, so callers must handle a missing speed limit;
        // getTrafficLevel does the same.
        return null;
    }

    @Override
    public ColorVariants getTracksColor(int index) {
        return tracksColor;
    }

    @Override
    public TrafficLevel getTrafficLevel(int index) {
        return null;
    }
}
