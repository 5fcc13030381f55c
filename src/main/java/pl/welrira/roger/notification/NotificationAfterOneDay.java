/*
 * Builds the notification with id 1 and label "after_one_day", which is allowed only while its
 * recorded display count for that label is still zero. The constructor loads the title and message
 * array and draws one random message index. getNotification uses that same index for both the
 * displayed text and the extras of the NavigationActivity intent. Tapping the notification opens
 * that activity and dismisses the notification.
 */
package pl.welrira.roger.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;

import java.util.Random;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.RogerApplication;
import pl.welrira.roger.ui.activities.NavigationActivity;
import pl.welrira.roger.utils.NotificationUtils;
import pl.welrira.roger.utils.PendingIntentFlagsUtil;
import pl.welrira.rysiek.R;

public class NotificationAfterOneDay implements NotificationsController.RogerNotification {

    private static final String LABEL = "after_one_day";
    public final String title;
    public final String[] messages;
    public final int messageIndex;

    public NotificationAfterOneDay() {
        RogerApplication app = RogerApplication.getInstance();
        title = app.getResources().getString(R.string.notification_after_one_day_title);
        messages = app.getResources().getStringArray(R.array.notification_after_one_day_messages);
        // The index is drawn once per instance, and an empty message array makes nextInt throw
        // IllegalArgumentException.
        messageIndex = new Random().nextInt(messages.length);
    }

    @Override
    public boolean canBeDisplayed() {
        // A count of 0 allows display and a count of 1 or more blocks it, so the notification can
        // appear once in total.
        return AppPreferences.getInstance().getNotificationDisplayCount(LABEL) < 1;
    }

    @Override
    public int getId() {
        // The id is written as a literal rather than a constant, unlike the other notification
        // classes.
        return 1;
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
        // FLAG_CANCEL_CURRENT replaces any matching PendingIntent, so the extras always reflect
        // this instance's chosen message.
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
