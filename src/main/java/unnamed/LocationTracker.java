/*
 * Holds GpsController's fix bookkeeping and routes location callbacks into it. A real fix goes to
 * onNewLocation with a second argument of 0. A null one makes the controller build a historical
 * localization and publish it.
 */
package unnamed;

import android.location.Location;

import pl.welrira.roger.localization.GpsController;
import pl.welrira.roger.localization.Localization;

/**
 * GpsController's fix state: the time of the last fix and the localization that carries it.
 */
public final class LocationTracker {
    public final GpsController controller;
    /**
     * Final, so this one Localization object belongs to the tracker for its whole life.
     */
    public final Localization localization = new Localization();
    /**
     * Stays 0 until a fix time is stored in it.
     */
    public long timeOfLastLocalization = 0;
    public Runnable pendingUpdate;

    public LocationTracker(GpsController controller) {
        this.controller = controller;
    }

    /**
     * A null location means no fix came in time: the last known position is published as a
     * historical localization with zero speed.
     */
    public final void onLocationChanged(Location location) {
        if (location == null) {
            controller.publishLocalization(controller.createHistoricalLocalization());
        } else {
            controller.onNewLocation(location, 0);
        }
    }
}
