/*
 * Static wrappers that call platform Activity and SharedElementCallback methods directly.
 * @DoNotInline keeps each call in its own method, so it is not inlined into callers.
 */
package unnamed;

import android.app.Activity;
import android.app.SharedElementCallback;

import androidx.annotation.DoNotInline;

public abstract class ActivityCompatHelper {
    /**
     * The Object argument must be a SharedElementCallback.OnSharedElementsReadyListener, or the
     * cast throws ClassCastException.
     */
    @DoNotInline
    public static void invokeSharedElementsReady(Object obj) {
        ((SharedElementCallback.OnSharedElementsReadyListener) obj).onSharedElementsReady();
    }

    @DoNotInline
    public static void requestPermissions(Activity activity, String[] strArr, int i) {
        activity.requestPermissions(strArr, i);
    }

    @DoNotInline
    public static boolean shouldShowRequestPermissionRationale(Activity activity, String str) {
        return activity.shouldShowRequestPermissionRationale(str);
    }
}
