/*
 * Specializes the generic hash-carrying wrapper for ParkingPaymentData. It supplies a construct
 * method that parses the payload from a chunk. Public creation goes through the object constructor
 * and fromObject, and chunk parsing goes through unwrap.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;

public class ParkingPaymentDataWithHash extends ObjectWithHash<ParkingPaymentData> {

    @Override
    public ParkingPaymentData construct(DataChunk data) {
        return new ParkingPaymentData(data);
    }

    public ParkingPaymentDataWithHash(ParkingPaymentData object) {
        super(object);
    }

    public static ParkingPaymentDataWithHash fromObject(ParkingPaymentData object) {
        return new ParkingPaymentDataWithHash(object);
    }

    /**
     * A null argument gives null. Otherwise the wrapped chunk goes to the private chunk
     * constructor.
     */
    public static ParkingPaymentDataWithHash unwrap(DataChunk wrapper) {
        return wrapper != null ? new ParkingPaymentDataWithHash(wrapper.getDataChunk()) : null;
    }

    /**
     * Private, so chunk-based creation outside this class goes through unwrap.
     */
    private ParkingPaymentDataWithHash(DataChunk data) {
        super(data);
    }
}
