/*
 * Fans each of the three warning callbacks out to every listener in the list, so the controller
 * holds one listener while any number can follow it.
 */
package unnamed;

import com.welrira.net.protocol.objects.Warning;

import java.util.ArrayList;

import pl.welrira.roger.model.poi.WarningPrecalculatedData;
import pl.welrira.roger.ui.views.sonar.WarningNotificationController.OnWarningReachedListener;

/**
 * The controller's listeners; each callback is passed on to all of them in the order they were added.
 */
public final class WarningListenerList implements OnWarningReachedListener {
    public final ArrayList<OnWarningReachedListener> listeners = new ArrayList<>();

    public final void onMainWarningChanged(Warning warning, boolean visible, double distance, float totalLength) {
        // Iterates over a copy, so a listener that adds or removes listeners during its callback
        // does not break the loop. Such a change takes effect from the next callback. A listener
        // added twice is called twice.
        for (OnWarningReachedListener listener : new ArrayList<>(listeners)) {
            listener.onMainWarningChanged(warning, visible, distance, totalLength);
        }
    }

    public final void onMainWarningUpdated(Warning warning, boolean visible, double distance, float totalLength) {
        // The same copy-then-call order applies to updates.
        for (OnWarningReachedListener listener : new ArrayList<>(listeners)) {
            listener.onMainWarningUpdated(warning, visible, distance, totalLength);
        }
    }

    public final void onNewWarningReached(Warning warning, boolean visible, WarningPrecalculatedData precalculatedData, float distance) {
        // Newly reached warnings are passed on the same way, with their precalculated data
        // unchanged.
        for (OnWarningReachedListener listener : new ArrayList<>(listeners)) {
            listener.onNewWarningReached(warning, visible, precalculatedData, distance);
        }
    }
}
