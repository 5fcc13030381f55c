/*
 * Keeps the app-wide day/night flag, together with a flag that blocks changes to it. Each real
 * change posts a sticky event on bus 3.
 */
package pl.welrira.roger.utils;

import pl.welrira.roger.eventbus.EventBusFactory;
import pl.welrira.roger.eventbus.NightModeChangedEvent;

/**
 * Holds whether the app shows its night theme. A change is posted as a {@link NightModeChangedEvent}, so the open
 * screens restyle themselves; while changing is disabled the mode stays as it is.
 */
public class NightModeController {
    /**
     * Created on first use; getInstance is synchronized, so only one instance is ever made.
     */
    public static NightModeController instance;

    /**
     * Starts in day mode.
     */
    public boolean nightMode = false;
    public boolean changingDisabled = false;

    public static synchronized NightModeController getInstance() {
        if (instance == null) {
            instance = new NightModeController();
        }
        return instance;
    }

    public boolean isNightMode() {
        return nightMode;
    }

    /**
     * Switches the mode and posts the change; does nothing if the mode is already set or changing is disabled.
     */
    public void setNightMode(boolean nightMode) {
        if (changingDisabled || this.nightMode == nightMode) {
            return;
        }
        this.nightMode = nightMode;
        // Sticky, so a screen that registers with the bus after the change still receives the
        // latest event.
        EventBusFactory.get(3).postSticky(new NightModeChangedEvent(this));
    }

    /**
     * Blocks or allows changes of the mode; closing the app allows them again.
     */
    public void setChangingDisabled(boolean changingDisabled) {
        // Disabling only blocks later calls to setNightMode; it keeps the current mode and does
        // not reset it.
        this.changingDisabled = changingDisabled;
    }
}
