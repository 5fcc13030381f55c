/*
 * Runs one piece of drive-screen work, chosen by kind, when posted. Kinds 0 and 1 replay clicks on
 * two of the activity's views through its own onClick, kind 2 raises the timer view to the top of
 * its parent, and every other kind requests notification permission.
 */
package unnamed;

import pl.welrira.roger.ui.activities.NavigationActivity;

/**
 * Deferred work of the drive screen: kinds 0 and 1 repeat the click on the current speed (sounds dialog) or on the
 * speed limit (values dialog) once the report panel's animation is over; kind 2 raises the recording timer above the
 * camera page after layout; kind 3 asks for the notification permission, once per instance.
 */
public final class ActivityRunnable implements Runnable {
    public final NavigationActivity activity;
    public final int kind;

    public ActivityRunnable(NavigationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                activity.onClick(activity.currentSpeedView);
                return;
            case 1:
                activity.onClick(activity.speedLimitView);
                return;
            case 2:
                activity.timerHolder.bringToFront();
                return;
            default:
                // The flag lives on the activity, so only the first of any number of these
                // runnables asks. compareAndSet makes the check and the set a single step.
                if (activity.notificationPermissionAsked.compareAndSet(false, true)) {
                    activity.getPermissionHelper().askForNotificationPermission();
                }
        }
    }
}
