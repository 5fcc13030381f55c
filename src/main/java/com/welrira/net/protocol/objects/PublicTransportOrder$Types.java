package com.welrira.net.protocol.objects;

/**
 * Codes for PublicTransportOrder.type.
 */
public interface PublicTransportOrder$Types {
    public static final short GET_ON = 0;
    public static final short GET_OFF = 1;
    public static final short PASS_BY = 2;
}
