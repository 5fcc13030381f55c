/*
 * Holds a long-keyed sparse map of Long times and a zero Long constant.
 */
package unnamed;

import androidx.collection.LongSparseArray;

public final class AdDisplayTimes {
    public static final Long defaultTime = 0L;
    public final LongSparseArray<Long> times = new LongSparseArray<>();
}
