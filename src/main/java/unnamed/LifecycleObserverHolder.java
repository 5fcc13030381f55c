/*
 * Holds a Lifecycle together with a new, empty ArrayList of observers that the constructor
 * creates.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

public final class LifecycleObserverHolder {
    public final Lifecycle lifecycle;
    public final ArrayList observers;

    public LifecycleObserverHolder(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        this.observers = new ArrayList();
    }
}
