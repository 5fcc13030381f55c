package unnamed;

import androidx.work.impl.utils.futures.AbstractFuture;

/**
 * A waiting thread in a future's list; NONE holds no thread.
 */
public final class Waiter {
    public static final Waiter NONE = new Waiter(0);
    public volatile Thread thread;
    public volatile Waiter next;

    // Sentinel constructor, does not register the current thread
    public Waiter(int marker) {
    }

    public Waiter() {
        AbstractFuture.f.v(this, Thread.currentThread());
    }
}
