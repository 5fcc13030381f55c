/*
 * Polling speed for activity updates: SLOW requests 60-second intervals, FAST 30-second ones.
 */
package pl.welrira.roger.services.autostart;

public enum  UpdateFrequency {
    SLOW, FAST
}
