/*
 * Maps numeric permission ids to constants. valueOf(int) scans values() and returns UNKNOWN for
 * any id without a constant, so 2 gives TT_UBI_NE and 9 gives UNKNOWN.
 */
package com.welrira.net.protocol.objects;

public enum PermissionType {
    UNKNOWN(0),
    MAP(1),
    TT_UBI_NE(2),
    TT_STATUS(3);

    public final int typeId;

    PermissionType(int typeId) {
        this.typeId = typeId;
    }

    public static PermissionType valueOf(int typeId) {
        for (final PermissionType type : values()) {
            if (type.typeId == typeId) {
                return type;
            }
        }

        return UNKNOWN;
    }
}
