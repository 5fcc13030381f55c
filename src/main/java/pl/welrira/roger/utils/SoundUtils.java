/*
 * Works out speech-timing values for spoken messages.
 */
package pl.welrira.roger.utils;

/**
 * Timing of the spoken messages.
 */
public final class SoundUtils {

    private SoundUtils() {
    }

    /**
     * Time by which a message about a point ahead must have started, else it's dropped from the queue: the time at
     * which the car, at its current speed, reaches the point.
     *
     * @param now      the current time in ms
     * @param distance distance left to the point, in metres
     * @param speed    current speed, in km/h
     * @return the deadline in ms; {@code now} when the point is already passed, {@link Long#MAX_VALUE} (no deadline)
     * when the car doesn't move
     */
    public static long calculateDeadline(long now, float distance, float speed) {
        if (distance <= 0) {
            return now;
        }
        if (speed <= 0) {
            return Long.MAX_VALUE;
        }
        // 3.6 turns km/h into m/s. For example, 100 m at 36 km/h is 100 / 10 = 10 s, giving now +
        // 10000 ms.
        return now + (long) (distance / (speed / 3.6f) * 1000);
    }
}
