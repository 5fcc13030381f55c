/*
 * Static wrapper over Activity.shouldShowRequestPermissionRationale for one permission name, kept
 * out of line by @DoNotInline.
 */
package unnamed;

import android.app.Activity;

import androidx.annotation.DoNotInline;

public abstract class PermissionRationale {
    @DoNotInline
    public static boolean shouldShowPermissionRationale(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
