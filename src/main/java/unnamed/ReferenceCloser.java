/*
 * getAndSet(null) takes the value and clears the reference in one atomic step, so concurrent
 * callers close a value at most once. A failing close still leaves the reference empty.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Takes the value out of a reference and closes it.
 */
public final class ReferenceCloser {
    public final int mode;

    public ReferenceCloser(int mode) {
        this.mode = mode;
    }

    public void accept(AtomicReference<? extends Closeable> reference) throws IOException {
        Closeable value = reference.getAndSet(null);
        if (value != null) {
            value.close();
        }
    }
}
