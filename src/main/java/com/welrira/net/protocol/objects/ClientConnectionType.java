/*
 * Maps the two connection kinds to int codes 0 and 1; valueOf(int) scans values() and throws
 * IllegalArgumentException for any other code.
 */
package com.welrira.net.protocol.objects;

public enum ClientConnectionType {
    MOBILE(0), WIFI(1);

    public final int typeCode;

    private ClientConnectionType(int typeCode) {
        this.typeCode = typeCode;
    }

    public static ClientConnectionType valueOf(int typeCode) {
        for (ClientConnectionType val : values()) {
            if (val.typeCode == typeCode) {
                return val;
            }
        }
        throw new IllegalArgumentException();
    }
}
