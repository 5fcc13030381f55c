/*
 * Plain JUnit, without Robolectric: calculateDeadline takes a start time in milliseconds, a
 * distance in metres and a speed in km/h.
 */
package pl.welrira.roger.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * A warning message that can no longer start before the car reaches the warning is dropped from the sound queue.
 */
public class SoundUtilsTest {

    @Test
    public void deadlineIsWhenTheCarReachesThePoint() {
        // 500 m at 36 km/h (10 m/s) takes 50 s
        assertEquals(1000 + 50000, SoundUtils.calculateDeadline(1000, 500f, 36f));
    }

    @Test
    public void passedPointExpiresNowAndStandingCarHasNoDeadline() {
        // A negative distance gives the start time itself, and zero speed gives Long.MAX_VALUE
        // instead of dividing by zero.
        assertEquals(1000, SoundUtils.calculateDeadline(1000, -5f, 36f));
        assertEquals(Long.MAX_VALUE, SoundUtils.calculateDeadline(1000, 500f, 0f));
    }
}
