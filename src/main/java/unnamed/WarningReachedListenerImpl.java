/*
 * Turns the controller's three callbacks into calls on the activity's warningCompound, which may
 * be null before the panel is built. Only the brightness call in onNewWarningReached works without
 * it.
 */
package unnamed;

import com.welrira.net.protocol.objects.Warning;

import pl.welrira.roger.model.poi.WarningPrecalculatedData;
import pl.welrira.roger.ui.activities.NavigationActivity;
import pl.welrira.roger.ui.views.sonar.WarningNotificationController;

/**
 * Shows the warning controller's main warning in the drive screen's warning panel: a new main warning replaces the
 * panel's content, an update moves its distance, none hides the panel; a newly reached warning wakes the screen.
 */
public final class WarningReachedListenerImpl implements WarningNotificationController.OnWarningReachedListener {
    public final NavigationActivity activity;

    public WarningReachedListenerImpl(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMainWarningChanged(Warning warning, boolean visible, double distance, float totalLength) {
        if (activity.warningCompound == null) {
            return;
        }
        if (warning == null) {
            activity.warningCompound.hideWarningPanel();
            return;
        }
        // Resetting first is what separates a change from an update, which only calls setWarning.
        activity.warningCompound.resetCurrentWarning();
        activity.warningCompound.setWarning(warning, visible, distance);
    }

    @Override
    public final void onMainWarningUpdated(Warning warning, boolean visible, double distance, float totalLength) {
        // A null warning in an update is ignored; the panel is hidden only through
        // onMainWarningChanged.
        if (activity.warningCompound != null && warning != null) {
            activity.warningCompound.setWarning(warning, visible, distance);
        }
    }

    @Override
    public final void onNewWarningReached(Warning warning, boolean visible, WarningPrecalculatedData precalculatedData, float distance) {
        // Runs for every newly reached warning, visible or not, and does not need the panel.
        activity.applyUserBrightness(true);
    }
}
