/*
 * Builds the notification with id 3 and label "after_driven_100_km", which may be shown at any
 * time. The constructor loads the title and message array from resources and draws one random
 * message index. getNotification then uses that same index for both the displayed text and the
 * intent extras. Tapping the notification opens NavigationActivity and dismisses the notification.
 */
package pl.welrira.roger.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;

import java.util.Random;

import pl.welrira.roger.RogerApplication;
import pl.welrira.roger.ui.activities.NavigationActivity;
import pl.welrira.roger.utils.NotificationUtils;
import pl.welrira.roger.utils.PendingIntentFlagsUtil;
import pl.welrira.rysiek.R;

public class NotificationAfterDriven100Km implements NotificationsController.RogerNotification {

    public static final int ID = 3;
    private static final String LABEL = "after_driven_100_km";
    public final String title;
    public final String[] messages;
    public final int messageIndex;

    public NotificationAfterDriven100Km() {
        RogerApplication app = RogerApplication.getInstance();
        title = app.getResources().getString(R.string.notification_after_driven_100_km_title);
        messages = app.getResources().getStringArray(R.array.notification_after_driven_100_km_messages);
        // The index is drawn once per instance, so repeated getNotification calls show the same
        // message. An empty message array makes nextInt throw IllegalArgumentException.
        messageIndex = new Random().nextInt(messages.length);
    }

    @Override
    public boolean canBeDisplayed() {
        // Unlike the other notifications, this one checks no display count or time.
        return true;
    }

    @Override
    public int getId() {
        return ID;
    }

    @Override
    public String getLabel() {
        return LABEL;
    }

    @Override
    public int getMessageIndex() {
        return messageIndex;
    }

    @Override
    @SuppressLint("NewApi")
    public Notification getNotification(){
        Intent rootIntent = NavigationActivity.createIntent(RogerApplication.getInstance(), messages[messageIndex], messageIndex, LABEL);
        // FLAG_CANCEL_CURRENT replaces any existing matching PendingIntent, so its extras come
        // from this instance's message.
        PendingIntent contentIntent = PendingIntent.getActivity(
                RogerApplication.getInstance(),
                0, rootIntent,
                PendingIntentFlagsUtil.wrapFlags(PendingIntent.FLAG_CANCEL_CURRENT));

        return NotificationUtils.createCompatBuilder(RogerApplication.getInstance())
                .setContentTitle(title)
                .setContentText(messages[messageIndex])
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
    }

}
