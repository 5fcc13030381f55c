/*
 * Presents a primitive char collection as a raw java.util.Collection of Character objects. Every
 * operation fetches the collection again from the abstract getCharCollection, boxes chars on the
 * way out and unboxes Characters on the way in. Collection arguments are wrapped so that the char
 * collection's bulk operations can consume them.
 */
package unnamed;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.collections.primitives.CharCollection;
import org.apache.commons.collections.primitives.adapters.CharIteratorIterator;
import org.apache.commons.collections.primitives.adapters.CollectionCharCollection;

public abstract class CharCollectionAdapter implements Collection {
    @Override
    public Object[] toArray() {
        final char[] array = this.getCharCollection().toArray();
        final Object[] array2 = new Object[array.length];
        for (int i = 0; i < array.length; ++i) {
            array2[i] = new Character(array[i]);
        }
        return array2;
    }

    @Override
    public Object[] toArray(final Object[] array) {
        final char[] array2 = this.getCharCollection().toArray();
        Object[] array3 = array;
        // A new array of the given component type is made only when the caller's array is too
        // short, and it is sized to the exact char count. Otherwise the caller's array is filled
        // in place.
        if (array.length < array2.length) {
            array3 = (Object[]) Array.newInstance(array.getClass().getComponentType(), array2.length);
        }
        for (int i = 0; i < array2.length; ++i) {
            array3[i] = new Character(array2[i]);
        }
        // With 3 chars and a 5-slot array, slots 0 to 2 get Characters and slot 3 is set to null
        // to mark the end, while slot 4 is left as it was.
        if (array3.length > array2.length) {
            array3[array2.length] = null;
        }
        return array3;
    }

    public int size() {
        return this.getCharCollection().size();
    }

    public boolean isEmpty() {
        return this.getCharCollection().isEmpty();
    }

    /**
     * The cast and the unboxing mean that a non-Character argument throws ClassCastException and
     * null throws NullPointerException instead of returning false; add and remove behave the same
     * way.
     */
    public boolean contains(final Object o) {
        return this.getCharCollection().contains(((Character) o));
    }

    public Iterator iterator() {
        return CharIteratorIterator.wrap(this.getCharCollection().iterator());
    }

    public boolean add(final Object o) {
        return this.getCharCollection().add(((Character) o));
    }

    public boolean remove(final Object o) {
        // Removal goes by char value through removeElement.
        return this.getCharCollection().removeElement(((Character) o));
    }

    public boolean containsAll(final Collection collection) {
        return this.getCharCollection().containsAll(CollectionCharCollection.wrap(collection));
    }

    public boolean addAll(final Collection collection) {
        return this.getCharCollection().addAll(CollectionCharCollection.wrap(collection));
    }

    public boolean removeAll(final Collection collection) {
        return this.getCharCollection().removeAll(CollectionCharCollection.wrap(collection));
    }

    public boolean retainAll(final Collection collection) {
        return this.getCharCollection().retainAll(CollectionCharCollection.wrap(collection));
    }

    public void clear() {
        this.getCharCollection().clear();
    }

    public String toString() {
        return this.getCharCollection().toString();
    }

    public abstract CharCollection getCharCollection();
}
