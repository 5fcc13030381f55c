/*
 * One listener class serves two targets, cast by kind: the floating icon service for 0 and 1, and
 * the drive screen for 2. It tracks cancels between start and end, because the platform calls
 * onAnimationEnd after onAnimationCancel as well. Only kind 2 reads that flag.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.services.FloatingIconService;
import pl.welrira.roger.ui.activities.NavigationActivity;

/**
 * End of an animation, by kind: 2 is the drive screen's 180 s idle timer, which saves the user's brightness and
 * dims the screen (only with the adaptive brightness setting and the write-settings permission); the next touch
 * puts the brightness back (NavigationActivity.applyUserBrightness). A cancelled timer does nothing. 0 and 1 are the
 * floating icon's moves (FloatingIconService): the move is over, and 0, the return to a saved position, also takes
 * the full-screen report away.
 */
public final class FloatingIconAnimationEndListener extends AnimatorListenerAdapter {
    public final Object target;
    public final int kind;
    /**
     * Reset at each start, so a listener reused for a restarted animation does not carry an old
     * cancel.
     */
    public boolean cancelled = false;

    public FloatingIconAnimationEndListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        cancelled = false;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (kind == 0 || kind == 1) {
            FloatingIconService service = (FloatingIconService) target;
            // Cleared at every end, cancelled or not, so an interrupted move also clears it.
            service.repositioning = false;
            if (kind == 0) {
                service.closeFullScreenReport();
            }
            return;
        }
        if (kind == 2 && !cancelled) {
            NavigationActivity activity = (NavigationActivity) target;
            // Both the permission and the setting are needed; without either, the timer ends with
            // no change.
            if (activity.getPermissionChecker().hasWriteSettingsPermission(activity) && AppPreferences.getInstance().isAdaptiveUserBrightness()) {
                // Saving comes before the dim, so the value kept is the brightness from before it.
                NavigationActivity.saveUserBrightness(activity);
                AppPreferences.getInstance().setUserBrightnessFlag(1);
                activity.animateBrightnessTo(0);
            }
        }
    }
}
