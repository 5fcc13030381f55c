package org.apache.commons.math3.linear;

import java.util.Iterator;
import java.util.NoSuchElementException;

import org.apache.commons.math3.exception.MathUnsupportedOperationException;
import org.apache.commons.math3.linear.RealVector;

/**
 * Iterates over all entry positions of a vector, reusing a single entry object.
 */
public final class VectorEntryIterator implements Iterator {

    /**
     * Number of entries to iterate.
     */
    public final int size;

    /**
     * Index of the next entry.
     */
    public int index;

    /**
     * Entry reused for every position.
     */
    public final RealVector.Entry entry;

    public VectorEntryIterator(int size, RealVector vector) {
        this.size = size;
        this.index = 0;
        this.entry = vector.new Entry();
    }

    @Override
    public boolean hasNext() {
        return index < size;
    }

    @Override
    public Object next() {
        if (index < size) {
            entry.setIndex(index++);
            return entry;
        }
        throw new NoSuchElementException();
    }

    @Override
    public void remove() {
        // Removing an entry is not supported. This always throws.
        throw new MathUnsupportedOperationException();
    }
}
