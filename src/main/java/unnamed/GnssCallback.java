/*
 * Three GNSS status callbacks write the same boolean on the service: a first fix sets it, each
 * satellite status report recomputes it, and a stopped engine clears it. The latest callback
 * always wins.
 */
package unnamed;

import android.location.GnssStatus;

import pl.welrira.roger.services.autostart.ActivityRecognitionAutostartService;

/**
 * Keeps the autostart service's fix flag (enabled) current: set while any satellite is used in a
 * fix, cleared when the GNSS engine stops. Each autostop tick samples the flag.
 */
public final class GnssCallback extends GnssStatus.Callback {
    public final ActivityRecognitionAutostartService service;

    public GnssCallback(ActivityRecognitionAutostartService service) {
        this.service = service;
    }

    @Override
    public void onFirstFix(int ttffMillis) {
        service.enabled = true;
    }

    @Override
    public void onSatelliteStatusChanged(GnssStatus status) {
        boolean fix = false;
        // The scan checks every satellite without stopping early; a status with no satellites
        // leaves fix false.
        for (int i = 0; i < status.getSatelliteCount(); i++) {
            if (status.usedInFix(i)) {
                fix = true;
            }
        }
        service.enabled = fix;
    }

    @Override
    public void onStopped() {
        service.enabled = false;
    }
}
