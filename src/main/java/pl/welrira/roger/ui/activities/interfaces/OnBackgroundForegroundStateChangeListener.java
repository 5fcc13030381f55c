/*
 * Declares two no-argument callbacks, one for moving to the background and one for returning to
 * the foreground.
 */
package pl.welrira.roger.ui.activities.interfaces;

public interface OnBackgroundForegroundStateChangeListener {
    public void onGotoBackground();
    public void onGotoForeground();
}
