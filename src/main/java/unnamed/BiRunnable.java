/*
 * Runnable that defers a two-argument action until run; only mode 9 is handled, which passes the
 * reference to ReferenceCloser so that the closeable it holds is closed.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Runnable over two values whose work depends on the mode; mode 9 closes the value held in a
 * reference with a ReferenceCloser.
 */
public final class BiRunnable implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;

    public BiRunnable(int mode, Object first, Object second) {
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @SuppressWarnings("unchecked")
    public void run() {
        // Any other mode fails when run, not when constructed.
        if (mode != 9) {
            throw new IllegalStateException("mode " + mode);
        }
        try {
            ((ReferenceCloser) second).accept((AtomicReference<? extends Closeable>) first);
        } catch (IOException e) {
            // Wrapped as unchecked because Runnable.run cannot throw IOException.
            throw new UncheckedIOException(e);
        }
    }
}
