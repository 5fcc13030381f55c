/*
 * format prints H:MM:SS for any length. The stopwatch methods print MM:SS below one hour and hand
 * longer readings to format, so both forms agree from 3600 s on.
 */
package pl.welrira.roger.utils.formatters;

import java.util.Locale;

/**
 * Formats durations: driving time and the stopwatch of the recorder.
 */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    /**
     * A duration in ms (as the odometers count driving time) as hours, minutes and seconds, e.g. "12:05:09"; hours
     * are not limited to 24, the part of a second is dropped.
     */
    public static String format(long millis) {
        long seconds = millis / 1000;
        // 43,509,000 ms are 43,509 s, which split into 12 h, 5 min and 9 s and print as
        // "12:05:09".
        return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * A stopwatch reading in seconds: "05:09", or "1:05:09" from one hour on.
     */
    public static String formatStoper(int seconds) {
        // The value is widened to long before multiplying, so large second counts do not overflow
        // int.
        return formatStoperMilis(seconds * 1000L);
    }

    /**
     * A stopwatch reading given in ms, formatted as {@link #formatStoper(int)} does; the part of a second is dropped.
     */
    public static String formatStoperMilis(long millis) {
        long seconds = millis / 1000;
        // 3599 s prints as "59:59"; 3600 s prints as "1:00:00".
        if (seconds >= 3600) {
            return format(millis);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
