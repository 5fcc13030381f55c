/*
 * Wraps an array of payments in the shared list base class. The chunk form stores the array under
 * the "payments" key, and EMPTY gives a zero-length instance.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.utils.AbstractList;

public class ParkingPaymentCollection extends AbstractList<ParkingPayment> {

    public static final ParkingPaymentCollection EMPTY = new ParkingPaymentCollection(new ParkingPayment[0]);

    public ParkingPaymentCollection(ParkingPayment[] parkingPayments) {
        super(parkingPayments);
    }

    public ParkingPaymentCollection(DataChunk data) {
        this(parsePayments(data));
    }

    private static ParkingPayment[] parsePayments(DataChunk data) {
        // Expects the "payments" array to be present. Each element chunk becomes one payment at
        // the same index.
        DataChunk[] chunks = data.getChunkArray("payments");
        ParkingPayment[] payments = new ParkingPayment[chunks.length];

        for (int i = 0; i < payments.length; ++i)
            payments[i] = new ParkingPayment(chunks[i]);
        return payments;
    }

    public ParkingPayment getParkingPayment(int i) {
        return get(i);
    }

    @Override
    public DataChunk toDataChunk() {
        // Writes under the same "payments" key that parsePayments reads.
        return put(new DataChunk(), "payments");
    }
}
