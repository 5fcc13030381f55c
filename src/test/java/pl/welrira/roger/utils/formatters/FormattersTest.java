/*
 * Pins the static formatters by example: each assertion sits at a rounding or unit switch point,
 * so moving a threshold or changing a pattern fails here.
 */
package pl.welrira.roger.utils.formatters;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The distances, speeds and times that the warning panels, the trip computer and the recorder show.
 */
public class FormattersTest {

    @Test
    public void distanceInMetresBelowOneKilometreElseInKilometres() {
        assertEquals("350 m", DistanceFormatter.format(0.35));
        // 0.9994 km rounds to 999 m, but 0.9996 km would round to 1000 m and is shown as 1.0 km
        // instead. The switch follows the rounded metres, not the raw value.
        assertEquals("999 m", DistanceFormatter.format(0.9994));
        assertEquals("1.0 km", DistanceFormatter.format(0.9996));
        assertEquals("12.3 km", DistanceFormatter.format(12.34));
        assertEquals("350\nm", DistanceFormatter.formatLandscape(0.35));
    }

    @Test
    public void speedRoundedToWholeKilometresPerHour() {
        // 57.5 rounds half up to 58, and 0.2 rounds down to 0.
        assertEquals("58 km/h", SpeedFormatter.format(57.5f));
        assertEquals("0 km/h", SpeedFormatter.format(0.2f));
    }

    @Test
    public void stopwatchShowsHoursOnlyFromOneHourOn() {
        assertEquals("00:00", TimeFormatter.formatStoper(0));
        assertEquals("59:59", TimeFormatter.formatStoper(3599));
        assertEquals("1:00:00", TimeFormatter.formatStoper(3600));
        // 65999 ms is cut to 65 s, giving 01:05; the leftover 999 ms never rounds up. In the next
        // line, 26 hours stay as 26 and do not wrap into days.
        assertEquals("01:05", TimeFormatter.formatStoperMilis(65999));
        assertEquals("26:01:05", TimeFormatter.format((26 * 3600 + 65) * 1000L + 999));
    }

    @Test
    public void sizeInTheLargestUnitDecimalOrBinary() {
        assertEquals("999 B", SizeFormatter.format(999));
        assertEquals("500 MB", SizeFormatter.format(500000000L, true, false));
        assertEquals("4 GB", SizeFormatter.format(4000000000L, true, false));
        // 1536 bytes is 1.5 only in units of 1024, and 1500 only in units of 1000. So the (false,
        // true) call and the default call must divide by different bases.
        assertEquals("1.5 kB", SizeFormatter.format(1536, false, true));
        assertEquals("1.5 kB", SizeFormatter.format(1500));
    }
}
