/*
 * Adds the right mutability flag to PendingIntent flags according to the API level the app runs
 * on.
 */
package pl.welrira.roger.utils;

import android.app.PendingIntent;
import android.os.Build;

/**
 * Adds the mutability flag that Android 12 (API 31) and later require on every {@link PendingIntent}.
 */
public final class PendingIntentFlagsUtil {

    private PendingIntentFlagsUtil() {
    }

    /**
     * Returns the flags with {@link PendingIntent#FLAG_IMMUTABLE} added.
     */
    public static int wrapFlags(int flags) {
        // Immutable is the default; only callers that pass true get a mutable intent.
        return wrapFlags(flags, false);
    }

    /**
     * Returns the flags with {@link PendingIntent#FLAG_MUTABLE} added when mutable is true (the system fills in the
     * intent, e.g. activity recognition results), else with {@link PendingIntent#FLAG_IMMUTABLE} (from API 23, where it
     * appears). Before API 31 FLAG_MUTABLE doesn't exist and a pending intent is mutable unless marked immutable.
     */
    public static int wrapFlags(int flags, boolean mutable) {
        if (mutable) {
            // Example: FLAG_UPDATE_CURRENT with mutable = true gives FLAG_UPDATE_CURRENT |
            // FLAG_MUTABLE on API 31 and later, and the flags unchanged on API 30.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? flags | PendingIntent.FLAG_MUTABLE : flags;
        }
        // On API 22 and lower the flags come back unchanged, since FLAG_IMMUTABLE does not exist
        // there.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? flags | PendingIntent.FLAG_IMMUTABLE : flags;
    }
}
