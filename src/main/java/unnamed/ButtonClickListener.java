/*
 * Click listener for the dashcam view's buttons, choosing by kind what to do with the VRView it
 * holds. Any kind above 2 is treated as the lock button. Stopping and locking go through the
 * view's recording events listener and then restart the view's auto-hide scheduling; opening the
 * list and starting a recording do not.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import pl.welrira.roger.ui.activities.VideoDirectoryActivity;
import pl.welrira.roger.videorecorder.VRView;

/**
 * The dashcam buttons: 0 opens the recordings list, 1 starts recording, 2 stops it, 3 locks the
 * current video or, when it is locked, unlocks it.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final VRView view;
    public final int kind;

    public ButtonClickListener(VRView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onClick(View clicked) {
        VRView view = this.view;
        switch (kind) {
            case 0:
                // NEW_TASK is added because the view's context is not necessarily an activity.
                view.getContext().startActivity(VideoDirectoryActivity.createIntent(view.getContext()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            case 1:
                view.startRecording();
                return;
            case 2:
                view.recordingEventsListener.stopRecording();
                view.scheduleAutoHide();
                return;
            default:
                // the lock button shows the locked image while the current video is locked
                view.recordingEventsListener.lockVideo(view.lockVideoButton.getDrawable() != view.saveOnDrawable);
                view.scheduleAutoHide();
        }
    }
}
