/*
 * Runnable that either registers or unregisters one observer on a lifecycle when it runs, with the
 * choice made by its variant code.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

public final class LifecycleObserverTask implements Runnable {
    public final Lifecycle lifecycle;
    public final LifecycleEventObserver observer;
    public final int variant;

    public LifecycleObserverTask(Lifecycle lifecycle, LifecycleEventObserver observer, int variant) {
        this.variant = variant;
        this.lifecycle = lifecycle;
        this.observer = observer;
    }

    @Override
    public final void run() {
        // Variant 0 adds the observer. Every other value, for example 1 or -1, removes it.
        switch (this.variant) {
            case 0:
                this.lifecycle.addObserver(this.observer);
                break;
            default:
                this.lifecycle.removeObserver(this.observer);
                break;
        }
    }
}
