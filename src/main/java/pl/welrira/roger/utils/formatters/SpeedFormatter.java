/*
 * Math.round rounds halves up, so 56.5 km/h shows as "57 km/h".
 */
package pl.welrira.roger.utils.formatters;

/**
 * Formats a speed given in km/h, rounded to a whole number: "57 km/h".
 */
public final class SpeedFormatter {

    private SpeedFormatter() {
    }

    public static String format(float kmh) {
        return Math.round(kmh) + " km/h";
    }
}
