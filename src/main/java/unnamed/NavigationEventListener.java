/*
 * Listens to two sources on the drive screen. onEvent takes a picked speed-limit value: it casts
 * the parameter to SpeedLimitValue, so any other type throws, and it passes the values fab on to
 * the confirmation view. onSonarStateChange gives the same state to the speedometer and to the
 * current-speed view, in that order.
 */
package unnamed;

import pl.welrira.roger.ui.activities.NavigationActivity;
import pl.welrira.roger.ui.compounds.speedlimit.SpeedLimitValue;
import pl.welrira.roger.ui.views.NavigationFabDialog;
import pl.welrira.roger.ui.views.sonar.SonarState;
import pl.welrira.roger.ui.views.sonar.layers.OnSonarStateChangeListener;

/**
 * Drive screen listener of the speed-limit values dialog (a picked value stops the dialog's listening and timer and goes to the
 * confirmation's countdown, which reports it) and of the sonar (each new state of the sonar hands its position and
 * speed on to the speedometer page and the speed HUD).
 */
public final class NavigationEventListener implements NavigationFabDialog.OnEventListener, OnSonarStateChangeListener {
    public final NavigationActivity activity;

    public NavigationEventListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEvent(Object parameter) {
        // Without the values fab the event is dropped and the confirmation view is not shown.
        if (activity.speedLimitValuesFab != null) {
            // Recording and the timer are both stopped before show is called, so the fab is idle
            // while the confirmation runs.
            activity.speedLimitValuesFab.stopRecording();
            activity.speedLimitValuesFab.removeTimer();
            activity.reportConfirmationView.show((SpeedLimitValue) parameter, activity.speedLimitValuesFab);
        }
    }

    @Override
    public final void onSonarStateChange(SonarState sonarState) {
        activity.speedMeterView.updateSpeedAndLimit(sonarState);
        activity.currentSpeedView.refresh(sonarState);
    }
}
