/*
 * Static one-line wrappers around newer Android APIs: the SDK extension version for SDK level 30,
 * window insets animation bounds, and the historical process exit reasons.
 */
package unnamed;

import android.app.ActivityManager;
import android.graphics.Insets;
import android.os.ext.SdkExtensions;
import android.view.WindowInsetsAnimation;

import java.util.List;

public abstract class PlatformApiHelper {
    public static int getSdkExtensionVersion() {
        return SdkExtensions.getExtensionVersion(30);
    }

    public static WindowInsetsAnimation.Bounds createBounds(Insets insets, Insets insets2) {
        return new WindowInsetsAnimation.Bounds(insets, insets2);
    }

    public static List getHistoricalExitReasons(ActivityManager activityManager) {
        // A null package, a pid of 0 and a maximum of 0 ask for every stored exit record of the
        // calling app.
        return activityManager.getHistoricalProcessExitReasons((String) null, 0, 0);
    }

    public static void noop() {
    }
}
