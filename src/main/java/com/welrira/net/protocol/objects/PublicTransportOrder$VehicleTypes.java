package com.welrira.net.protocol.objects;

/**
 * Codes for PublicTransportOrder.vehicleType. WALK is listed among the vehicle types.
 */
public interface PublicTransportOrder$VehicleTypes {
    public static final short BUS = 0;
    public static final short TRAM = 1;
    public static final short SUBWAY = 2;
    public static final short TRAIN = 3;
    public static final short MICROBUS = 4;
    public static final short TROLLEYBUS = 5;
    public static final short WALK = 6;
    public static final short WATER_TRAM = 7;
}
