/*
 * Holds two flags for one GPS reading: whether the device was still and whether a position fix
 * existed.
 */
package pl.welrira.roger.services.autostart;

public class GpsMeasurement {

    public boolean still = true;
    public boolean hasFix = false;

    public GpsMeasurement(boolean still, boolean hasFix) {
        this.still = still;
        this.hasFix = hasFix;
    }

    public boolean isHasFix() {
        return hasFix;
    }

    public boolean isStill() {
        return still;
    }

}
