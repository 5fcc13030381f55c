/*
 * Reports whether a notification channel allows bubbles, through a separate static call kept from
 * inlining.
 */
package unnamed;

import android.app.NotificationChannel;

import androidx.annotation.DoNotInline;

public abstract class NotificationChannelApi29 {

    @DoNotInline
    public static boolean isBubbleAllowed(NotificationChannel channel) {
        return channel.canBubble();
    }
}
