/*
 * Item bound to a source at a fixed index; the same source is kept again as its owner.
 */
package unnamed;

public final class IndexedItem extends BaseIndexedItem {
    public final int index;
    public final ItemOwner owner;

    public IndexedItem(ItemSource source, int idx) {
        super(source);
        this.index = idx;
        this.owner = source;
    }
}
