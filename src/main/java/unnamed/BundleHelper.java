/*
 * Static helpers that keep no state of their own.
 */
package unnamed;

import android.os.Bundle;

/**
 * Joins message parts into one string; makes small bundles.
 */
public final class BundleHelper {
    /**
     * A bundle that holds one string.
     */
    public static Bundle bundleWithString(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    /**
     * Each part goes through StringBuilder.append(Object), so a null part is written as the text
     * null and the parts run together with no separator.
     */
    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
