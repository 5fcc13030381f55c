/*
 * Carries a kind and a boolean from the thread that saw the change to the UI thread. There, run
 * applies it to the activity's vrView.
 */
package unnamed;

import pl.welrira.roger.ui.activities.NavigationActivity;

/**
 * Shows a recorder state change on the drive screen's camera page, on the UI thread: kind 0 the lock button, kind 1
 * the recording button (and the recording flag), kind 2 the preview button.
 */
public final class VrStateRunnable implements Runnable {
    public final int kind;
    public final NavigationActivity activity;
    public final boolean toggled;

    public VrStateRunnable(int kind, NavigationActivity activity, boolean toggled) {
        this.kind = kind;
        this.activity = activity;
        this.toggled = toggled;
    }

    @Override
    public final void run() {
        // The camera page may not be built yet or may be gone. The change is then dropped, and for
        // kind 1 the recording flag is not set either.
        if (activity.vrView == null) {
            return;
        }
        switch (kind) {
            case 0:
                activity.vrView.toggleLockButtonImage(toggled);
                return;
            case 1:
                // The flag is set before the image is changed, so it holds even if the view call
                // throws.
                activity.isRecording = toggled;
                activity.vrView.toggleRecordingButtonImage(toggled);
                return;
            default:
                // Any kind other than 0 and 1 toggles the preview button.
                activity.vrView.togglePreviewButtonImage(toggled);
        }
    }
}
