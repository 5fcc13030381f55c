/*
 * Maps integer ids to two floating icon modes; looking up an id that matches no mode gives
 * MINIMISED.
 */
package com.welrira.common.objects;

public enum ClientFloatingIconMode {
    FULL(0),
    MINIMISED(1);

    /**
     * Scans values() in order, so id 0 gives FULL, and an unmatched id such as 7 falls through to
     * MINIMISED.
     */
    public static ClientFloatingIconMode valueOf(int id) {
        ClientFloatingIconMode[] values = values();
        ClientFloatingIconMode result = MINIMISED;

        for (ClientFloatingIconMode candidate : values) {
            if (candidate.modeId == id) {
                return candidate;
            }
        }

        return result;
    }

    public final int modeId;

    ClientFloatingIconMode(int modeId) {
        this.modeId = modeId;
    }
}
