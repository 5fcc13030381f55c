/*
 * Hands out NotificationCompat builders bound to one of four app channels, creating that channel
 * first on API 26 and later. Each enum constant supplies the channel id, the name shown in the
 * system settings, and the importance.
 */
package pl.welrira.roger.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * Builds notifications on the app's channels; since API 26 a notification shows only on a channel that exists.
 */
public final class NotificationUtils {

    /**
     * The app's notification channels.
     */
    public enum RodgerNotificationChannel {
        /** Ongoing service notices and local reminders. */
        DEFAULT_CHANNEL("rysiek_default", "Rysiek", NotificationManager.IMPORTANCE_DEFAULT),
        /** Notices that need the user to act, such as a permission the background mode lacks. */
        IMPORTANT_CHANNEL("rysiek_important", "Important", NotificationManager.IMPORTANCE_HIGH),
        /** Messages pushed by the server. */
        ONLINE_NOTIFICATION_CHANNEL("rysiek_online", "Messages", NotificationManager.IMPORTANCE_DEFAULT),
        /** Work done in the background without sound. */
        SILENT_CHANNEL("rysiek_silent", "Silent", NotificationManager.IMPORTANCE_LOW);

        /**
         * This is the id the system stores the channel under; renaming it makes a new channel and
         * leaves the old one behind on the device.
         */
        public final String id;
        public final String channelName;
        public final int importance;

        RodgerNotificationChannel(String id, String channelName, int importance) {
            this.id = id;
            this.channelName = channelName;
            this.importance = importance;
        }
    }

    private NotificationUtils() {
    }

    /**
     * A builder on the default channel.
     */
    public static NotificationCompat.Builder createCompatBuilder(Context context) {
        return createCompatBuilder(context, RodgerNotificationChannel.DEFAULT_CHANNEL);
    }

    /**
     * A builder on the given channel, which is created first if it doesn't exist yet.
     */
    public static NotificationCompat.Builder createCompatBuilder(Context context, RodgerNotificationChannel channel) {
        // Channels only exist from API 26 on; on older systems the builder ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Created only when missing, so a later change of name or importance here does not
            // reach a channel that already exists on the device.
            if (manager != null && manager.getNotificationChannel(channel.id) == null) {
                manager.createNotificationChannel(new NotificationChannel(channel.id, channel.channelName, channel.importance));
            }
        }
        // Returned even when the manager is null, in which case the channel may not exist.
        return new NotificationCompat.Builder(context, channel.id);
    }
}
