/*
 * Reads and writes the traffic setting through the AppPreferences singleton and posts a sticky
 * TrafficModeChangedEvent on the bus from EventBusFactory.get(6), but only when the value actually
 * changes. Because the event is sticky, a subscriber that registers later still receives the last
 * change. The controller keeps no copy of the setting: every read goes to the preferences.
 */
package pl.welrira.roger.utils;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.eventbus.EventBusFactory;
import pl.welrira.roger.eventbus.TrafficModeChangedEvent;

/**
 * Whether the sonar shows traffic; the setting is kept in {@link AppPreferences}, and a change is posted as a
 * {@link TrafficModeChangedEvent}.
 */
public class TrafficModeController {
    public static TrafficModeController instance;

    public static synchronized TrafficModeController getInstance() {
        if (instance == null) {
            instance = new TrafficModeController();
        }
        return instance;
    }

    public boolean isTrafficEnabled() {
        return AppPreferences.getInstance().isTrafficOn();
    }

    /**
     * Stores the setting and posts the change; does nothing if it is already set.
     */
    public void setTrafficEnabled(boolean enabled) {
        if (isTrafficEnabled() == enabled) {
            return;
        }
        AppPreferences.getInstance().setIsTrafficOn(enabled);
        EventBusFactory.get(6).postSticky(new TrafficModeChangedEvent(this));
    }
}
