/*
 * Mutable map entry tied to an owning SortedMapOwner and ordered by its key. equals and hashCode
 * follow the Map.Entry rules: key and value are each compared with null handled, and the hash is
 * the key hash XOR the value hash, so it can match entries from other Map implementations.
 * setValue calls the owner's checkMutable before it replaces the value.
 */
package unnamed;

import java.util.Map;

public final class MapEntryNode implements Map.Entry, Comparable
{
    public final Comparable key;
    public final SortedMapOwner owner;
    public Object value;
    
    public MapEntryNode(final SortedMapOwner owner,final Comparable key,final Object value) {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }
    
    @Override
    public int compareTo(final Object o) {
        // The argument is cast, so comparing with anything but a MapEntryNode throws
        // ClassCastException, and a null key on this side throws NullPointerException, although
        // equals and hashCode accept null keys.
        return this.key.compareTo(((MapEntryNode)o).key);
    }
    
    @Override
        public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Map.Entry)) {
            return false;
        }
        final Map.Entry entry = (Map.Entry)o;
        // A null key matches only another null key; otherwise the key's own equals decides.
        if (this.key == null) {
            if (entry.getKey() != null) {
                return false;
            }
        }
        else if (!this.key.equals(entry.getKey())) {
            return false;
        }
        final Object value= this.value;
        final Object value2 = entry.getValue();
        boolean b = false;
        if (value == null) {
            if (value2 == null) {
                b = true;
            }
        }
        else {
            b = value.equals(value2);
        }
        return b;
    }
    
    @Override
        public Object getKey() {
        return this.key;
    }
    
    @Override
        public Object getValue() {
        return this.value;
    }
    
    @Override
        public int hashCode() {
        int hashCode;
        if (this.key == null) {
            hashCode = 0;
        }
        else {
            hashCode = this.key.hashCode();
        }
        int hashCode2 = 0;
        if (this.value != null) {
            hashCode2 = this.value.hashCode();
        }
        // Example: a key hash of 6 and a value hash of 3 give 6 ^ 3 = 5, and an entry whose key
        // and value are both null hashes to 0.
        return hashCode ^ hashCode2;
    }
    
    @Override
        public Object setValue(Object value) {
        // checkMutable runs before any field changes, so if it throws, the old value stays in
        // place.
        this.owner.checkMutable();
        final Object value2 = this.value;
        this.value = value;
        return value2;
    }
    
    @Override
        public String toString() {
        return this.key + "=" + this.value;
    }
}
