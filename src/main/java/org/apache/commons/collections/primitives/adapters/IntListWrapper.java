/*
 * Adapts an IntList to the list view that AbstractIntListList provides, by handing back the
 * wrapped IntList from getIntList.
 */
package org.apache.commons.collections.primitives.adapters;

import org.apache.commons.collections.primitives.IntList;

public final class IntListWrapper extends AbstractIntListList {
    public IntList intList = null;

    public IntListWrapper(IntList intList) {
        this.intList = intList;
    }

    @Override
    public final IntList getIntList() {
        return this.intList;
    }
}
