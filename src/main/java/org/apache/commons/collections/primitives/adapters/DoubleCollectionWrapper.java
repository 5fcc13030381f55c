/*
 * Stores the DoubleCollection passed to the constructor and hands back that reference from
 * getDoubleCollection.
 */
package org.apache.commons.collections.primitives.adapters;

import org.apache.commons.collections.primitives.DoubleCollection;

/**
 * Returns the same collection instance it was given, null included.
 */
public final class DoubleCollectionWrapper extends AbstractDoubleCollectionCollection {
    /**
     * Public and non-final, so reassigning it changes what later getDoubleCollection calls return.
     */
    public DoubleCollection collection = null;

    public DoubleCollectionWrapper(DoubleCollection doublecollection) {
    collection = doublecollection;
    }

    @Override
    public final DoubleCollection getDoubleCollection() {
        return collection;
    }

}
