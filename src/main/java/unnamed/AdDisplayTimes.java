package unnamed;

import androidx.collection.LongSparseArray;

/**
 * values starts empty; ZERO is one shared boxed 0L.
 */
public final class AdDisplayTimes {
    public static final Long ZERO = 0L;
    public final LongSparseArray<Long> values = new LongSparseArray<>();
}
