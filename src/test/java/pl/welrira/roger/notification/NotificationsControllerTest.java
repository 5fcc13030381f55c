/*
 * Robolectric tests of the notifications controller. The first test drives a first application
 * stop through the alarm manager and the notification receiver, then a boot broadcast, and checks
 * which notifications and services result. The second test calls displayNotification directly to
 * check how it limits what is shown, and that a reminder leaves the foreground service's
 * notification in place. Both tests clear the controller's static instance first. They also use
 * the shared AppPreferences singleton, whose start count and last-notification timestamp the tests
 * set to steer the outcome.
 */
package pl.welrira.roger.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.model.stores.UserCredentialsStore;
import pl.welrira.roger.receivers.BootReceiver;
import pl.welrira.roger.receivers.NotificationReciever;
import pl.welrira.roger.services.BackgroundNavigationService;
import pl.welrira.roger.services.NotificationService;

/**
 * J18: the first stop sets the 1-day and 1-week reminders, each alarm's broadcast shows its notification; a boot
 * starts the notification service again.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsControllerTest {

    @Test
    public void firstStopSetsBothRemindersWhichFireTheirNotificationsAndBootStartsTheService() throws Exception {
        // Clearing the singleton makes getInstance build a new controller, so state left by
        // another test in the same process does not carry over.
        NotificationsController.instance = null;
        Context app = RuntimeEnvironment.getApplication();
        // One counted application start before the stop is the state in which the stop schedules
        // the day and week reminders checked below.
        AppPreferences.getInstance().incApplicationStarts();
        NotificationsController.getInstance().onApplicationStop();

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Two alarms are expected, one for each reminder.
        assertEquals(2, alarms.getScheduledAlarms().size());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            // Robolectric hands explicit broadcasts to no manifest receiver: the alarm's receiver takes it here
            Intent fired = shadowOf(alarm.operation).getSavedIntent();
            // Each alarm's pending intent names the notification receiver explicitly, so the class
            // name identifies who would get it.
            assertEquals(NotificationReciever.class.getName(), fired.getComponent().getClassName());
            // The receiver is called by hand with the saved intent, which stands in for the system
            // delivering the fired alarm.
            new NotificationReciever().onReceive(app, fired);
        }
        // the second is held back by the week between notifications
        assertEquals(1, shadowOf(manager).size());
        // Only the one-day reminder is posted: both alarms fire together, and the week reminder
        // comes too soon after the first notification.
        assertNotNull(shadowOf(manager).getNotification(NotificationsController.NotificationID.AFTER_ONE_DAY));

        ((UserCredentialsStore) KoinJavaComponent.get(UserCredentialsStore.class)).create("user-1", null, "certificate", "Rysiek");
        // With a user stored just before, the boot broadcast, delivered by a direct call, starts
        // the notification service, read from the next-started-service queue.
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(NotificationService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void oneNotificationAWeekAndTheDayReminderOnlyOnce() {
        // A fresh controller, so the one-day reminder has not yet been shown.
        NotificationsController.instance = null;
        NotificationsController controller = NotificationsController.getInstance();
        assertTrue(controller.displayNotification(new NotificationAfterOneDay()));
        // Refused because the day reminder just set the last-notification timestamp, and a week
        // has not passed.
        assertFalse(controller.displayNotification(new NotificationAfterOneWeek()));
        // A timestamp of zero puts the last notification far enough back to lift the weekly limit.
        AppPreferences.getInstance().setLastNotificationTimestamp(0);
        // Still refused: the day reminder shows only once, whatever the timestamp says.
        assertFalse(controller.displayNotification(new NotificationAfterOneDay()));
        // the reminder leaves the ongoing service's notification as it is
        BackgroundNavigationService service = Robolectric.buildService(BackgroundNavigationService.class).create().startCommand(0, 1).get();
        // The id under which the started service posted its foreground notification.
        int ongoing = shadowOf(service).getLastForegroundNotificationId();
        // Accepted now, since the timestamp was reset to zero.
        assertTrue(controller.displayNotification(new NotificationAfterOneWeek()));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The same object is still at that id, so the reminder was posted under another id and did
        // not replace the service's notification.
        assertSame(shadowOf(service).getLastForegroundNotification(), shadowOf(manager).getNotification(ongoing));
    }
}
