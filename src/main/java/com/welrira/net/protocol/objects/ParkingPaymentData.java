/*
 * Bundles the payment list with the operator list. Each list is serialized as its own nested
 * chunk, so both collections travel together in one DataChunk.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunk.Serializable;

public class ParkingPaymentData implements Serializable {

    public final ParkingPaymentCollection payments;

    public final ParkingOperatorCollection operators;

    public ParkingPaymentData(ParkingPaymentCollection payments, ParkingOperatorCollection operators) {
        this.payments = payments;
        this.operators = operators;
    }

    /**
     * Each collection sits in a nested chunk under its own key and reads a same-named array inside
     * it. The "payments" array is therefore found at payments.payments, and the "operators" array
     * at operators.operators.
     */
    public ParkingPaymentData(DataChunk data) {
        payments = new ParkingPaymentCollection(data.getChunk("payments"));
        operators = new ParkingOperatorCollection(data.getChunk("operators"));
    }

    public ParkingOperatorCollection getOperators() {
        return operators;
    }

    public ParkingPaymentCollection getPayments() {
        return payments;
    }

    @Override
    public DataChunk toDataChunk() {
        DataChunk data = new DataChunk();
        data.put("payments", payments.toDataChunk());
        data.put("operators", operators.toDataChunk());
        return data;
    }
}
