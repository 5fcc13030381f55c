/*
 * concat starts a fresh builder and hands it to appendAndBuild, which appends each part with
 * StringBuilder.append, so a null part becomes the text null.
 */
package unnamed;

/**
 * String building and interpolation steps.
 */
public final class StringUtils {
    public static String concat(Object... parts) {
        return appendAndBuild(new StringBuilder(), parts);
    }

    public static String appendAndBuild(StringBuilder builder, Object... parts) {
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    /** (to - from) * position + base. */
    public static double interpolate(double to, double from, double position, double base) {
        // Example: to 10, from 2, position 0.5 and base 2 give 8 * 0.5 + 2 = 6.
        return (to - from) * position + base;
    }

    public static float interpolate(float to, float from, float position, float base) {
        return (to - from) * position + base;
    }
}
