package pl.welrira.roger.ui.views;

/**
 * Notified when the warning panel is hidden.
 */
public interface FloatingWarningView$OnWarningVisibilityChangeListener {
    void onWarningHide(boolean isWarningVisible);
}
