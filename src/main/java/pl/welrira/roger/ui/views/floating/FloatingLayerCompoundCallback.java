/*
 * Callback that the tutorial and full-screen report layers accept through setCallback. It covers
 * tutorial show and close, animation end, countdown finish, and report or speed-limit choices.
 */
package pl.welrira.roger.ui.views.floating;

import pl.welrira.roger.ui.compounds.speedlimit.SpeedLimitFabItem;
import pl.welrira.roger.ui.views.SnappedLocalization;

public interface FloatingLayerCompoundCallback {

    public void closeTutorial(boolean isManual);

    public void onAnimationEnded(float value);

    public void onCountdownFinished(boolean isReport);

    public void onReportSelected(int reportOri, SnappedLocalization localization);

    public void onSpeedLimitSelected(SpeedLimitFabItem speedLimitFabItem);

    public void showTutorial();
}
