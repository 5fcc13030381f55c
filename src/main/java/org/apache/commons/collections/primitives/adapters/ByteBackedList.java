/*
 * Presents a ByteList as a java.util.List of Byte objects, for subclasses that supply the list
 * through getByteList. Each method converts at the boundary: incoming elements are narrowed from
 * any Number to a byte, outgoing bytes are boxed into new Byte objects, and iterators, sublists
 * and added collections are wrapped by the sibling adapters. Inherited collection methods work on
 * the same list because getByteCollection returns it.
 */
package org.apache.commons.collections.primitives.adapters;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.apache.commons.collections.primitives.ByteCollection;
import org.apache.commons.collections.primitives.ByteList;
import org.apache.commons.collections.primitives.adapters.ByteListIteratorListIterator;
import org.apache.commons.collections.primitives.adapters.ByteListList;
import org.apache.commons.collections.primitives.adapters.CollectionByteCollection;

public abstract class ByteBackedList extends AbstractByteCollectionCollection implements List {

    @Override
    public void add(int index, Object element) {
        // Any Number is accepted and narrowed, so an Integer 300 is stored as 44; a non-Number
        // throws ClassCastException and null throws NullPointerException.
        getByteList().add(index, ((Number) element).byteValue());
    }

    @Override
    public boolean addAll(int index, Collection c) {
        return getByteList().addAll(index, CollectionByteCollection.wrap(c));
    }

    @Override
    public boolean equals(Object obj) {
        // Elements are compared as objects, so a List holding Integer 1 is not equal to this list
        // holding byte 1, since Byte.equals only matches another Byte.
        if (obj instanceof List) {
            List that = (List) obj;
            if (this == that) {
                return true;
            }
            // Equal sizes let the loop advance both iterators together without running past the
            // end of the other list.
            if (size() != that.size()) {
                return false;
            }
            Iterator ownIterator = iterator();
            Iterator thatIterator = that.iterator();
            while (ownIterator.hasNext()) {
                Object ownElement = ownIterator.next();
                Object thatElement = thatIterator.next();
                if (ownElement == null ? thatElement != null : !ownElement.equals(thatElement)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public Object get(int index) {
        return new Byte(getByteList().get(index));
    }

    @Override
    public final ByteCollection getByteCollection() {
        return getByteList();
    }

    public abstract ByteList getByteList();

    @Override
    public int hashCode() {
        return getByteList().hashCode();
    }

    @Override
    public int indexOf(Object element) {
        // Lookups narrow the same way, so indexOf(Integer 300) finds the first stored 44.
        return getByteList().indexOf(((Number) element).byteValue());
    }

    @Override
    public int lastIndexOf(Object element) {
        return getByteList().lastIndexOf(((Number) element).byteValue());
    }

    @Override
    public ListIterator listIterator() {
        return ByteListIteratorListIterator.wrap(getByteList().listIterator());
    }

    @Override
    public ListIterator listIterator(int index) {
        return ByteListIteratorListIterator.wrap(getByteList().listIterator(index));
    }

    @Override
    public Object remove(int index) {
        return new Byte(getByteList().removeElementAt(index));
    }

    @Override
    public Object set(int index, Object element) {
        return new Byte(getByteList().set(index, ((Number) element).byteValue()));
    }

    @Override
    public List subList(int fromIndex, int toIndex) {
        return ByteListList.wrap(getByteList().subList(fromIndex, toIndex));
    }
}
