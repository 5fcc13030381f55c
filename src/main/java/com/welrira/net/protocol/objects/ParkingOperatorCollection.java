/*
 * Wraps an array of operators in the shared list base class. The chunk form stores the array under
 * the "operators" key, and EMPTY gives a ready-made zero-length instance.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.utils.AbstractList;

public class ParkingOperatorCollection extends AbstractList<ParkingOperator> {

    /**
     * Shared by all users, so nothing may change its underlying array.
     */
    public static final ParkingOperatorCollection EMPTY = new ParkingOperatorCollection(new ParkingOperator[0]);

    public ParkingOperatorCollection(ParkingOperator[] parkingOperators) {
        super(parkingOperators);
    }

    public ParkingOperatorCollection(DataChunk data) {
        this(parseOperators(data));
    }

    private static ParkingOperator[] parseOperators(DataChunk data) {
        // Expects the "operators" array to be present. Each element chunk becomes one operator at
        // the same index.
        DataChunk[] chunks = data.getChunkArray("operators");
        ParkingOperator[] operators = new ParkingOperator[chunks.length];

        for (int i = 0; i < operators.length; ++i)
            operators[i] = new ParkingOperator(chunks[i]);
        return operators;
    }

    public ParkingOperator getParkingOperator(int i) {
        return get(i);
    }

    @Override
    public DataChunk toDataChunk() {
        // Writes under the same "operators" key that parseOperators reads.
        return put(new DataChunk(), "operators");
    }
}
