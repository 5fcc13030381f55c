/*
 * Positions run from 0 up to getSize() minus one. An iterator built on this reads, removes and
 * replaces entries through them.
 */
package unnamed;

/**
 * Map entries kept by index, column 0 the key and column 1 the value; ContainerEntryIterator walks
 * them.
 */
public interface EntryStorage {
    int getSize();

    Object getEntry(int index, int column);

    void removeAt(int index);

    Object setValueAt(int index, Object value);
}
