/*
 * A static DoNotInline wrapper that reads a Notification.Action's semantic action code, keeping
 * the platform call out of callers.
 */
package unnamed;

import android.app.Notification;

import androidx.annotation.DoNotInline;

public abstract class NotificationActionHelper {
    
    @DoNotInline
    public static int getSemanticAction(Notification.Action aAction) {
        return aAction.getSemanticAction();
    }
    
}
