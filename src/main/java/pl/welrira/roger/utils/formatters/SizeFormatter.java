/*
 * Divides the byte count by 1000 or 1024 until the value drops below the base or reaches the
 * largest unit, PB, then prints it with US number formatting.
 */
package pl.welrira.roger.utils.formatters;

import java.util.Locale;

/**
 * Formats a size in bytes with the largest unit that keeps the value at 1 or more: "512 B", "1.5 MB".
 */
public final class SizeFormatter {
    private static final String[] UNITS = {"B", "kB", "MB", "GB", "TB", "PB"};

    private SizeFormatter() {
    }

    /**
     * Decimal units (1 kB = 1000 B) with one decimal place.
     */
    public static String format(long bytes) {
        return format(bytes, true, true);
    }

    /**
     * @param bytes    the size
     * @param si       decimal units (1000) if true, else binary units (1024)
     * @param fraction one decimal place if true, else the value rounded to a whole number
     */
    public static String format(long bytes, boolean si, boolean fraction) {
        int base = si ? 1000 : 1024;
        long abs = Math.abs(bytes);
        // Below one unit the whole count is printed without decimals, even when fraction is true.
        // 999 gives "999 B"; with binary units, 1000 gives "1000 B".
        if (abs < base) {
            return bytes + " " + UNITS[0];
        }
        int unit = 0;
        double value = bytes;
        // With decimal units, 1,536,000 bytes become 1536.0 and then 1.536, printed "1.5 MB".
        // Rounding happens after the unit is chosen, so 999,960 bytes stay at 999.96 kB and print
        // as "1000.0 kB". At PB the loop stops, so larger values print as that many PB.
        while (Math.abs(value) >= base && unit < UNITS.length - 1) {
            value /= base;
            unit++;
        }
        return String.format(Locale.US, fraction ? "%.1f %s" : "%.0f %s", value, UNITS[unit]);
    }
}
