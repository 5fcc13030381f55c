/*
 * Writes location results into the service's shared fields. Each fix is compared with the previous
 * one, and a disabled provider clears the service's enabled flag.
 */
package unnamed;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

import pl.welrira.roger.services.autostart.ActivityRecognitionAutostartService;

/**
 * Passive location updates while autostop is armed: a position that moved less than its own
 * accuracy from the last one counts as standing still (autostartEnabled, sampled by each autostop
 * tick).
 */
public final class AutostopLocationListener implements LocationListener {
    public final ActivityRecognitionAutostartService service;

    public AutostopLocationListener(ActivityRecognitionAutostartService service) {
        this.service = service;
    }

    @Override
    public void onLocationChanged(Location location) {
        Location last = service.lastLocation;
        // The first fix always counts as still. After that, with a 20 m accuracy, moving 12 m
        // counts as still and moving 25 m does not.
        service.autostartEnabled = last == null || location.distanceTo(last) < location.getAccuracy();
        service.lastLocation = location;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
        // Enabling the provider again does not set this flag back.
        service.enabled = false;
    }
}
