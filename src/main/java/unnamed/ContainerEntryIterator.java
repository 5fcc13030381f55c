/*
 * Walks an EntryStorage by position and is itself the Map.Entry that next returns, so each call to
 * next returns this same object, now reading key column 0 and value column 1 at the new index.
 * entryValid guards every entry method: next sets it and remove clears it, so reading the entry
 * before the first next or after a remove throws. remove deletes at the current index and steps
 * index and size back so iteration continues on the element that shifted into the freed slot.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

public final class ContainerEntryIterator implements Iterator, Map.Entry {
    public boolean entryValid;
    public final EntryStorage container;
    public int index;
    public int size;

    public ContainerEntryIterator(EntryStorage container) {
        this.container = container;
        this.entryValid = false;
        // size holds the last valid index, not the count: with 3 entries it is 2, and index runs
        // -1, 0, 1, 2 before hasNext turns false.
        this.size = container.getSize() - 1;
        this.index = -1;
    }

    @Override
    public final boolean equals(Object o) {
        if (!this.entryValid) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry)o;
        Object key = entry.getKey();
        int index = this.index;
        EntryStorage container = this.container;
        // Keys and values are compared with null-safe equality on both sides, as the Map.Entry
        // contract requires.
        boolean keyMatches = key == null ? container.getEntry(index, 0) == null : key.equals(container.getEntry(this.index, 0));
        return keyMatches && ((o = entry.getValue()) == null ? this.container.getEntry(this.index, 1) == null : o.equals(this.container.getEntry(this.index, 1)));
    }

    @Override
    public final Object getKey() {
        if (!this.entryValid) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }
        return this.container.getEntry(this.index, 0);
    }

    @Override
    public final Object getValue() {
        if (!this.entryValid) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }
        return this.container.getEntry(this.index, 1);
    }

    @Override
    public final boolean hasNext() {
        return this.index < this.size;
    }

    @Override
    public final int hashCode() {
        if (!this.entryValid) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }
        int index = this.index;
        EntryStorage container = this.container;
        Object key = container.getEntry(index, 0);
        Object value = container.getEntry(this.index, 1);
        int keyHash = key == null ? 0 : key.hashCode();
        int valueHash = value != null ? value.hashCode() : 0;
        // Key hash XOR value hash, with null counting as 0, matches the Map.Entry hashCode
        // contract so this entry hashes like other map entries.
        return keyHash ^ valueHash;
    }


    @Override
    public final Object next() {
        if (!this.hasNext()) {
            throw new NoSuchElementException();
        }
        ++this.index;
        this.entryValid = true;
        return this;
    }

    @Override
    public final void remove() {
        if (!this.entryValid) {
            throw new IllegalStateException();
        }
        // With 3 entries, removing at index 1 sets index to 0 and size to 1; the next call moves
        // to index 1, which now holds the former third entry.
        this.container.removeAt(this.index);
        --this.index;
        --this.size;
        // Clearing the flag makes a second remove without an intervening next throw
        // IllegalStateException.
        this.entryValid = false;
    }

    @Override
    public final Object setValue(Object object) {
        if (!this.entryValid) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }
        return this.container.setValueAt(this.index, object);
    }

    @Override
    public final String toString() {
        // Goes through getKey, so it also throws when no entry is current.
        return this.getKey() + "=" + this.getValue();
    }
}
