/*
 * Static, non-inlined wrapper that returns a Notification.Action's icon through the platform
 * getIcon call.
 */
package unnamed;

import android.app.Notification;
import android.graphics.drawable.Icon;

import androidx.annotation.DoNotInline;

public abstract class NotificationActionCompatHelper {
    @DoNotInline
    public static Icon getIcon(Notification.Action action) {
        return action.getIcon();
    }
}
