/*
 * Adapts a ShortCollection to the inherited collection base by returning the field from
 * getShortCollection. The field is public and mutable, so the base sees whatever is currently
 * assigned, null included.
 */
package org.apache.commons.collections.primitives.adapters;

import org.apache.commons.collections.primitives.ShortCollection;

public final class ShortCollectionWrapper
extends AbstractShortCollectionCollection {
    public ShortCollection shortCollection = null;

    public ShortCollectionWrapper(ShortCollection shortCollection) {
        this.shortCollection = shortCollection;
    }

    @Override
    public final ShortCollection getShortCollection() {
        return this.shortCollection;
    }
}
