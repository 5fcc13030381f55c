/*
 * Generic base for modules that keep one enum state and report transitions to a listener that each
 * subclass supplies. Subclasses call setState, and getState returns the stored value cast back to
 * the module's own enum type.
 */
package pl.welrira.roger.videorecorder.modules;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.videorecorder.interfaces.OnModuleStateChangeListener;

public abstract class StateModule<T extends Enum, E extends OnModuleStateChangeListener> {

    public static final String TAG = StateModule.class.getName();

    public Enum state;


    public abstract E getOnModuleStateChangeListener();

    public T getState() {
        //noinspection unchecked
        return (T) this.state;
    }

    public void setState(T state) {
        String className = getClass().getName();
        Enum oldState = this.state;
        // The first assignment only records the state and skips the listener. Later calls notify
        // only when the new value differs, so setting the current state again does nothing.
        if (oldState == null) {
            L.i(className, "%s (initial state)", state.name());
            this.state = state;
        } else if (oldState != state) {
            L.i(className, "%s -> %s", oldState.name(), state.name());
            this.state = state;
            OnModuleStateChangeListener listener = getOnModuleStateChangeListener();
            if (listener != null) {
                listener.onModuleStateChangeListener(oldState, state);
            } else {
                L.i(className, "No listener available");
            }
        }
    }
}
