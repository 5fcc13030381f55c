/*
 * Implements a primitive short list by sending each operation to a java.util.List of boxed values
 * that subclasses supply through getList. Shorts are boxed as Short on the way in, and results are
 * unboxed through Number on the way out. Iterators and sublists are wrapped so they stay backed by
 * the same list, and changes through them show in this one. equals compares element by element
 * against any ShortList, while hashCode comes from the backing list.
 */
package org.apache.commons.collections.primitives.adapters;

import java.util.Collection;
import java.util.List;

import org.apache.commons.collections.primitives.ShortCollection;
import org.apache.commons.collections.primitives.ShortIterator;
import org.apache.commons.collections.primitives.ShortList;
import org.apache.commons.collections.primitives.ShortListIterator;
import org.apache.commons.collections.primitives.adapters.ListIteratorShortListIterator;
import org.apache.commons.collections.primitives.adapters.ListShortList;
import org.apache.commons.collections.primitives.adapters.ShortCollectionCollection;

public abstract class ListBackedShortList extends AbstractCollectionShortCollection implements ShortList {

    @Override
    public ShortListIterator listIterator() {
        // The wrapper iterates the live backing list, so its changes reach this list directly.
        return ListIteratorShortListIterator.wrap(getList().listIterator());
    }

    @Override
    public ShortListIterator listIterator(int index) {
        return ListIteratorShortListIterator.wrap(getList().listIterator(index));
    }

    @Override
    public void add(int index, short value) {
        // Elements are stored as Short, which is the type indexOf and lastIndexOf must find.
        getList().add(index, new Short(value));
    }

    @Override
    public boolean addAll(int index, ShortCollection c) {
        return getList().addAll(index, ShortCollectionCollection.wrap(c));
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof ShortList) {
            ShortList that = (ShortList) obj;
            if (this == that) {
                return true;
            } else if (this.size() != that.size()) {
                return false;
            } else {
                ShortIterator e1 = this.iterator();
                ShortIterator e2 = that.iterator();
                while (e1.hasNext()) {
                    if (e1.next() != e2.next()) {
                        return false;
                    }
                }
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public short get(int index) {
        // The cast is to Number, so the backing list may hold any numeric type; shortValue narrows
        // it, so an Integer 70000 reads as 4464.
        return ((Number) getList().get(index)).shortValue();
    }

    /**
     * Final so the collection view inherited from the superclass is always the list returned by
     * getList.
     */
    @Override
    public final Collection getCollection() {
        return getList();
    }

    public abstract List getList();

    @Override
    public int hashCode() {
        return getList().hashCode();
    }

    @Override
    public int indexOf(short value) {
        // Searches for a boxed Short, and Short.equals matches only Short instances, so an Integer
        // with the same value in the backing list is not found.
        return getList().indexOf(new Short(value));
    }

    @Override
    public int lastIndexOf(short value) {
        return getList().lastIndexOf(new Short(value));
    }

    @Override
    public short removeElementAt(int index) {
        // Returns the removed value, unboxed the same way as get.
        return ((Number) getList().remove(index)).shortValue();
    }

    @Override
    public short set(int index, short value) {
        // Returns the value that was replaced, not the new one.
        return ((Number) getList().set(index, new Short(value))).shortValue();
    }

    @Override
    public ShortList subList(int fromIndex, int toIndex) {
        // The sublist is a view, so writes through it change this list.
        return ListShortList.wrap(getList().subList(fromIndex, toIndex));
    }
}
