/*
 * Builds the notification with id 4 and label "other_nav_detected", which is rate-limited by time
 * rather than by count. It may be shown only when more than 30 days have passed since the display
 * time recorded for its label. The constructor loads the title and message array and fixes one
 * random message index. getNotification uses that index for both the text and the extras of the
 * NavigationActivity intent. Tapping the notification opens that activity and dismisses the
 * notification.
 */
package pl.welrira.roger.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.RogerApplication;
import pl.welrira.roger.ui.activities.NavigationActivity;
import pl.welrira.roger.utils.NotificationUtils;
import pl.welrira.roger.utils.PendingIntentFlagsUtil;
import pl.welrira.rysiek.R;

public class NotificationOtherNavDetected implements NotificationsController.RogerNotification {

    public static final int ID = 4;
    public static final String LABEL = "other_nav_detected";
    public final String title;
    public final String[] messages;
    public final int messageIndex;

    public NotificationOtherNavDetected() {
        RogerApplication app = RogerApplication.getInstance();
        title = app.getResources().getString(R.string.notification_other_nav_detected_title);
        messages = app.getResources().getStringArray(R.array.notification_other_nav_detected_messages);
        // An empty message array makes nextInt throw IllegalArgumentException when the
        // notification is constructed.
        messageIndex = new Random().nextInt(messages.length);
    }

    @Override
    public boolean canBeDisplayed() {
    	long displayTime = AppPreferences.getInstance().getNotificationDisplayTime(LABEL);
    	// 30 days is 2,592,000,000 milliseconds.
    	final long displayPeriod = TimeUnit.DAYS.toMillis(30);
    	L.i("canBeDisplayed", "displayTime %s, period %s, curr %s", displayTime, displayPeriod, System.currentTimeMillis());
        // The comparison is strict. Shown at time T, the notification is allowed again only when
        // the current time exceeds T + 2,592,000,000, and exactly 30 days later it is still
        // blocked.
        return displayTime + displayPeriod < System.currentTimeMillis();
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
    public Notification getNotification() {
        Intent rootIntent = NavigationActivity.createIntent(RogerApplication.getInstance(), messages[messageIndex], messageIndex, LABEL);
        // FLAG_CANCEL_CURRENT replaces any matching PendingIntent, so the extras match this
        // instance's chosen message.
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
