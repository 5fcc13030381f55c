/*
 * Static wrapper, kept out of line by @DoNotInline, that asks whether a notification action
 * requires authentication.
 */
package unnamed;

import android.app.Notification;

import androidx.annotation.DoNotInline;

public abstract class NotificationActionApi28Helper {
    @DoNotInline
    public static boolean isAuthenticationRequired(Notification.Action action) {
        return action.isAuthenticationRequired();
    }
}
