/*
 * Snapshot of an item list and a saved position. The list is copied on construction, so later
 * changes to the caller's list don't appear here.
 */
package unnamed;

import java.util.ArrayList;

public final class ItemListSnapshot {
    public final ArrayList items;
    public final int position;
    public final boolean checked;

    public ItemListSnapshot(int savedPosition, ArrayList itemList) {
        this.items = new ArrayList(itemList);
        this.position = savedPosition;
        this.checked = false;
    }

    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof ItemListSnapshot))
            return false;
        ItemListSnapshot holder = (ItemListSnapshot) object;
        // position is ignored, so two snapshots with equal items but different positions are
        // equal; hashCode uses the same two fields and stays consistent with equals.
        return this.items.equals(holder.items) && this.checked == holder.checked;
    }

    @Override
    public final int hashCode() {
        return items.hashCode() ^ Boolean.valueOf(checked).hashCode();
    }

    @Override
    public final String toString() {
        return "{ " + items + " }";
    }
}
