package pl.welrira.roger.ui.compounds;

/**
 * Called when the speed limit panel is touched.
 */
public interface SpeedLimitFabDialog$TouchFeedback {

    void onTouch();
}
