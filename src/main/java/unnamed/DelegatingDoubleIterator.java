/*
 * Abstract double iterator that forwards hasNext and next to the iterator the subclass returns
 * from getIterator, which is asked again on each call.
 */
package unnamed;

import org.apache.commons.collections.primitives.DoubleIterator;

public abstract class DelegatingDoubleIterator implements DoubleIterator {
    public abstract DoubleIterator getIterator();

    @Override
    public boolean hasNext() {
        return getIterator().hasNext();
    }

    @Override
    public double next() {
        return getIterator().next();
    }
}
