package unnamed;

import org.apache.commons.collections.primitives.IntList;

/**
 * Exposes the IntList given at construction, which may be null.
 */
public final class IntListWrapper extends IntListAdapterBase {
    public IntList intList = null;

    public IntListWrapper(IntList intList) {
        this.intList = intList;
    }

    @Override
    public final IntList getIntList() {
        return this.intList;
    }
}
