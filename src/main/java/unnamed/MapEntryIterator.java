/*
 * Iterates one of two sources, chosen by the constructor. With a MapTileAreaList (mode 1) it walks
 * each MapTileArea's tile iterator in list order, yielding Long tile values and moving to the next
 * area once the current one runs out. With a MapTileAreaCache (mode 0) it first yields every entry
 * of the cache's map, then the items of entryList from last to first. Removal is not supported.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

import org.osmdroid.util.MapTileArea;
import org.osmdroid.util.MapTileAreaList;

public final class MapEntryIterator implements Iterator {
    /**
     * Mode 1: iterator of the current area, or null when the next area must be fetched. Mode 0:
     * the map's entry-set iterator once it has been created.
     */
    public Iterator currentIterator;
    public int mode;
    public final Object source;
    /**
     * Mode 1: the next area to open, counting up from 0. Mode 0: how many entryList items are not
     * yet returned, counting down from the list's size.
     */
    public int index;

    public MapEntryIterator(MapTileAreaList list) {
        this.mode = 1;
        this.source = list;
    }

    public MapEntryIterator(MapTileAreaCache cache) {
        this.mode = 0;
        this.source = cache;
        this.index = cache.entryList.size();
    }

    public MapEntryIterator(MapTileAreaCache cache, int ignored) {
        this(cache);
    }

    public final Iterator getTileIterator() {
        if (this.currentIterator != null) {
            return this.currentIterator;
        }
        // Returns null once every area has been opened, which hasNext reads as the end.
        if (this.index >= ((MapTileAreaList) this.source).a.size()) {
            return null;
        }
        MapTileAreaList list = (MapTileAreaList) this.source;
        int idx = this.index;
        this.index = idx + 1;
        MapTileArea area = (MapTileArea) list.a.get(idx);
        this.currentIterator = area.iterator();
        return this.currentIterator;
    }

    public final Iterator getEntryIterator() {
        if (this.currentIterator == null) {
            this.currentIterator = ((MapTileAreaCache) this.source).map.entrySet().iterator();
        }
        return this.currentIterator;
    }

    @Override
    public final boolean hasNext() {
        int mode = this.mode;
        Iterator iterator;
        switch (mode) {
            case 0:
                if ((this.index > 0 && this.index <= ((MapTileAreaCache) this.source).entryList.size()) || getEntryIterator().hasNext()) {
                    return true;
                }
                return false;
            default:
                iterator = getTileIterator();
                if (iterator == null || !iterator.hasNext()) {
                    return false;
                }
        }
        return true;
    }

    @Override
    public final Object next() {
        int mode = this.mode;
        Map.Entry entry;
        switch (mode) {
            case 0:
                if (getEntryIterator().hasNext()) {
                    entry = (Map.Entry) getEntryIterator().next();
                    return entry;
                }
                // Reached only after the map entries run out; e.g. with a list of size 2, index
                // goes from 2 to 1 and then from 1 to 0, returning item 1 and then item 0.
                entry = (Map.Entry) ((MapTileAreaCache) this.source).entryList.get(--this.index);
                return entry;
            default:
                long next = (Long) getTileIterator().next();
                if (!getTileIterator().hasNext()) {
                    // Dropping the spent iterator makes the next getTileIterator call open the
                    // following area.
                    this.currentIterator = null;
                }
                return next;
        }
    }

    @Override
    public final void remove() {
        int mode = this.mode;
        switch (mode) {
            case 0:
            default:
                throw new UnsupportedOperationException();
        }
    }

}
