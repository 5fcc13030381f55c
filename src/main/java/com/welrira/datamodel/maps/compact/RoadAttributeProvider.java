/*
 * Maps a road category code to its traffic level, its road category and its speed limit.
 */
package com.welrira.datamodel.maps.compact;

public interface RoadAttributeProvider {
    public TrafficLevel getTrafficLevel(int categoryCode);
    public RoadCategory getCategory(int categoryCode);
    public SpeedLimit getSpeedLimit(int categoryCode);
}
