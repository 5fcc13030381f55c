/*
 * Presents a primitive CharList as a java.util.List of Character objects. Subclasses supply the
 * list through getCharList, and each List method unboxes its arguments, delegates to that list and
 * boxes the result. Iterators, sublists and bulk additions are wrapped with the commons-primitives
 * adapters before being returned or passed on.
 */
package unnamed;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.apache.commons.collections.primitives.CharCollection;
import org.apache.commons.collections.primitives.CharList;
import org.apache.commons.collections.primitives.adapters.CharListIteratorListIterator;
import org.apache.commons.collections.primitives.adapters.CharListList;
import org.apache.commons.collections.primitives.adapters.CollectionCharCollection;

public abstract class CharListListAdapter extends CharCollectionAdapter implements List {
    public abstract CharList getCharList();

    /**
     * Lets the inherited collection adapter methods work on the same CharList as the List methods
     * here.
     */
    public final CharCollection getCharCollection() {
        return getCharList();
    }

    /**
     * Follows the List contract: any List with equal elements in the same order is equal, whatever
     * its class. Sizes are compared first so the paired iteration cannot run past the end of the
     * other list.
     */
    public boolean equals(Object obj) {
        if (obj instanceof List) {
            List list = (List) obj;
            if (this == list) {
                return true;
            }
            if (size() != list.size()) {
                return false;
            }
            Iterator it = iterator();
            Iterator otherIt = list.iterator();
            while (it.hasNext()) {
                Object next = it.next();
                Object otherNext = otherIt.next();
                if (next == null ? otherNext != null : !next.equals(otherNext)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public int hashCode() {
        return getCharList().hashCode();
    }

    public void add(int index, Object obj) {
        // The element must be a Character. A null fails on unboxing and any other type fails on
        // the cast.
        getCharList().add(index, ((Character) obj).charValue());
    }

    public Object get(int index) {
        return new Character(getCharList().get(index));
    }

    public int indexOf(Object obj) {
        return getCharList().indexOf(((Character) obj).charValue());
    }

    public int lastIndexOf(Object obj) {
        return getCharList().lastIndexOf(((Character) obj).charValue());
    }

    public ListIterator listIterator() {
        return CharListIteratorListIterator.wrap(getCharList().listIterator());
    }

    public ListIterator listIterator(int index) {
        return CharListIteratorListIterator.wrap(getCharList().listIterator(index));
    }

    public Object remove(int index) {
        // Returns the removed char boxed, as List.remove(int) requires. removeElementAt keeps the
        // call by index.
        return new Character(getCharList().removeElementAt(index));
    }

    public Object set(int index, Object obj) {
        // Returns the char previously at index, boxed.
        return new Character(getCharList().set(index, ((Character) obj).charValue()));
    }

    public List subList(int fromIndex, int toIndex) {
        return CharListList.wrap(getCharList().subList(fromIndex, toIndex));
    }

    public boolean addAll(int index, Collection collection) {
        return getCharList().addAll(index, CollectionCharCollection.wrap(collection));
    }
}
