package unnamed;

/**
 * Joins message parts into one string.
 */
public final class BundleHelper {
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
