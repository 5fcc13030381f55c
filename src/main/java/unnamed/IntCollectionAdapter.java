/*
 * Presents a primitive IntCollection as a java.util.Collection of Integer objects. Subclasses
 * supply the collection through getIntCollection. Single-element methods convert any Number with
 * intValue, and bulk methods wrap the argument with CollectionIntCollection before delegating.
 * Arrays are built by copying the primitive array into boxed Integer elements.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.collections.primitives.IntCollection;
import org.apache.commons.collections.primitives.adapters.CollectionIntCollection;
import org.apache.commons.collections.primitives.adapters.IntIteratorIterator;

public abstract class IntCollectionAdapter implements Collection {
    public abstract IntCollection getIntCollection();

    public int size() {
        return getIntCollection().size();
    }

    public boolean isEmpty() {
        return getIntCollection().isEmpty();
    }

    public Object[] toArray() {
        int[] array = getIntCollection().toArray();
        Object[] result = new Object[array.length];
        for (int i = 0; i < array.length; i++) {
            result[i] = new Integer(array[i]);
        }
        return result;
    }

    public boolean add(Object obj) {
        // Any Number is accepted and truncated by intValue, so adding 2.7 adds 2. A null throws.
        return getIntCollection().add(((Number) obj).intValue());
    }

    public boolean addAll(Collection collection) {
        return getIntCollection().addAll(CollectionIntCollection.wrap(collection));
    }

    public void clear() {
        getIntCollection().clear();
    }

    public boolean contains(Object obj) {
        return getIntCollection().contains(((Number) obj).intValue());
    }

    public boolean containsAll(Collection collection) {
        return getIntCollection().containsAll(CollectionIntCollection.wrap(collection));
    }

    public Iterator iterator() {
        return IntIteratorIterator.wrap(getIntCollection().iterator());
    }

    public boolean remove(Object obj) {
        // removeElement removes by value; the argument is never used as an index.
        return getIntCollection().removeElement(((Number) obj).intValue());
    }

    public boolean removeAll(Collection collection) {
        return getIntCollection().removeAll(CollectionIntCollection.wrap(collection));
    }

    public boolean retainAll(Collection collection) {
        return getIntCollection().retainAll(CollectionIntCollection.wrap(collection));
    }

    public String toString() {
        return getIntCollection().toString();
    }

    public Object[] toArray(Object[] target) {
        int[] array = getIntCollection().toArray();
        // Follows Collection.toArray(T[]): a target that is too small is replaced by a new array
        // of its component type. The elements are Integers, so a target type that cannot hold
        // Integer fails with ArrayStoreException.
        if (target.length < array.length) {
            target = (Object[]) Array.newInstance(target.getClass().getComponentType(), array.length);
        }
        for (int i = 0; i < array.length; i++) {
            target[i] = new Integer(array[i]);
        }
        // When the target is larger, the slot right after the last element is set to null to mark
        // the end. For example, 3 ints copied into a length-5 array null index 3 and leave index 4
        // as it was.
        if (target.length > array.length) {
            target[array.length] = null;
        }
        return target;
    }
}
