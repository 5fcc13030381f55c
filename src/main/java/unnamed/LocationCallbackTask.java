/*
 * Runnable that delivers one stored Location to a Consumer when it runs.
 */
package unnamed;

import android.location.Location;

import androidx.core.location.LocationManagerCompat;
import androidx.core.util.Consumer;

public final class LocationCallbackTask implements Runnable {

    public final int mode;
    public final Location location;
    public final Consumer consumer;

    public LocationCallbackTask(Consumer consumer, Location location, int mode) {
        this.mode = mode;
        this.consumer = consumer;
        this.location = location;
    }

    @Override
    public final void run() {
        // Both branches end in the same accept call; mode 0 first reads a static field of
        // LocationManagerCompat and does nothing else with it.
        switch(mode) {
            case 0:
            Class cls = LocationManagerCompat.a;
                this.consumer.accept(this.location);
                break;
            default:
                this.consumer.accept(this.location);
                break;
        }
    }
}
