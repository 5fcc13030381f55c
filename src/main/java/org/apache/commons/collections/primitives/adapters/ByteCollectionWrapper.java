/*
 * Adapts a ByteCollection to the inherited collection base by returning the field from
 * getByteCollection. The field is public and mutable, so the base sees whatever is currently
 * assigned, null included.
 */
package org.apache.commons.collections.primitives.adapters;

import org.apache.commons.collections.primitives.ByteCollection;

public final class ByteCollectionWrapper
extends AbstractByteCollectionCollection {
    public ByteCollection byteCollection = null;

    public ByteCollectionWrapper(ByteCollection byteCollection) {
        this.byteCollection = byteCollection;
    }

    @Override
    public final ByteCollection getByteCollection() {
        return this.byteCollection;
    }
}
