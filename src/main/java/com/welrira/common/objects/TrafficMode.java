/*
 * Maps integer ids to three traffic display modes; looking up an id that matches no mode gives
 * TRAFFIC_BY_SLOWDOWNS.
 */
package com.welrira.common.objects;

public enum TrafficMode {
    OLD_TRAFFIC(0),
    TRAFFIC_BY_SLOWDOWNS(1),
    TRAFFIC_BY_SLOWDOWNS_AND_OLD_TRAFFIC(2);

    /**
     * Scans values() in order, so an unmatched id such as 5 or -1 yields TRAFFIC_BY_SLOWDOWNS.
     */
    public static TrafficMode valueOf(int modeId) {
        TrafficMode[] values = values();
        TrafficMode result = TRAFFIC_BY_SLOWDOWNS;

        for (TrafficMode candidate : values) {
            if (candidate.id == modeId) {
                return candidate;
            }
        }

        return result;
    }

    public final int id;

    TrafficMode(int id) {
        this.id = id;
    }
}
