/*
 * Adapts a plain Collection to CollectionSource by handing back the collection given to the
 * constructor, null included.
 */
package unnamed;

import java.util.Collection;

public final class CollectionWrapper extends CollectionSource {
    public Collection collection = null;

    public CollectionWrapper(Collection collection) {
        this.collection = collection;
    }

    @Override // unnamed.CollectionSource
    public final Collection getCollection() {
        return this.collection;
    }
}
