/*
 * Ordered list of PaymentMethod entries, built from and written back to a DataChunk array stored
 * under the key "payment.method". Entries are looked up by position or as the first entry whose
 * code is PayMethod.P24.
 */
package com.welrira.net.protocol.objects;

import com.welrira.model.storage.DataChunk;
import com.welrira.model.storage.DataChunkWrapper;
import com.welrira.utils.AbstractList;

public class PaymentMethodList extends AbstractList<PaymentMethod> {

    /**
     * Shared empty instance backed by a zero-length array.
     */
    public static final PaymentMethodList EMPTY = new PaymentMethodList(new PaymentMethod[] {});

    public PaymentMethodList(PaymentMethod[] items) {
        super(items);
    }

    /**
     * Converts each nested chunk in order, so list position i holds the entry built from chunk i.
     */
    private static PaymentMethod[] toMethods(DataChunk src) {
        final DataChunk[] methods = src.getChunkArray("payment.method");
        final int count = methods.length;
        final PaymentMethod[] result = new PaymentMethod[count];

        for (int i = 0; i < count; i++)
            result[i] = new PaymentMethod(methods[i]);

        return result;
    }

    public PaymentMethodList(DataChunk src) {
        this(toMethods(src));
    }

    /**
     * Returns the earliest P24 entry in list order, or null when no entry has that code.
     */
    public PaymentMethod getFirstP24PaymentMethod() {
        for (PaymentMethod paymentMethod : this) {
            if (paymentMethod.getPayMethod() == PaymentMethod.PayMethod.P24)
                return paymentMethod;
        }

        return null;
    }

    public PaymentMethod getPaymentMethod(int position) {
        return get(position);
    }

    @Override
    public DataChunk toDataChunk() {
        // Writes the items under the same key that toMethods reads.
        return put(new DataChunk(), "payment.method");
    }

    public static PaymentMethodList unwrap(DataChunkWrapper wrapper) {
        return wrapper != null ? new PaymentMethodList(wrapper.getDataChunk()) : null;
    }
}
