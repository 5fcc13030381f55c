/*
 * Both public methods share one private formatter and differ only in the separator between the
 * number and the unit.
 */
package pl.welrira.roger.utils.formatters;

import java.util.Locale;

/**
 * Formats a distance given in km: metres below 1 km ("350 m"), else km with one decimal place ("2.4 km").
 */
public final class DistanceFormatter {

    private DistanceFormatter() {
    }

    public static String format(double km) {
        return format(km, " ");
    }

    /**
     * As {@link #format(double)}, with the unit on a line of its own, for the narrow panel of the landscape layout.
     */
    public static String formatLandscape(double km) {
        return format(km, "\n");
    }

    private static String format(double km, String separator) {
        // The choice is made on the value rounded to whole metres. 0.9996 km rounds to 1000 m and
        // is shown as "1.0 km", while 0.9994 km shows as "999 m". Math.abs lets negative distances
        // take the same branches. Locale.US keeps the decimal separator a dot.
        long metres = Math.round(km * 1000);
        if (Math.abs(metres) < 1000) {
            return metres + separator + "m";
        }
        return String.format(Locale.US, "%.1f", km) + separator + "km";
    }
}
