/*
 * Runs one of three view updates on the shared VRView, chosen by kind. Kinds 0 and 2 return right
 * after their work; any other value, not only 1, falls to the default branch.
 */
package unnamed;

import android.view.View;

import pl.welrira.roger.videorecorder.VRUtils;
import pl.welrira.roger.videorecorder.VRView;

/**
 * Updates the dashcam view after a change. Kind 0 fades the recordings button out and the stop
 * button in; kind 2 sizes the preview in its frame; other kinds show the buttons that fit the
 * recording state (and, once recording has ended, allow a new start).
 */
public final class UpdateRunnable implements Runnable {
    public final VRView view;
    public final int kind;

    public UpdateRunnable(VRView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        VRView view = this.view;
        switch (kind) {
            case 0:
                // Each animator starts only when it is not already running, so a fade in progress
                // is not restarted.
                if (!view.recordingsFadeAnimator.isRunning()) {
                    view.recordingsFadeAnimator.start();
                }
                if (!view.stopFadeAnimator.isRunning()) {
                    view.stopFadeAnimator.start();
                }
                return;
            case 2:
                // Without a child there is nothing to size, so the call is skipped.
                if (view.previewFrame.getChildCount() > 0) {
                    VRUtils.calculatePreviewSize(view.getContext(), view.previewFrame, view.previewFrame.getChildAt(0));
                }
                return;
            default:
                if (view.isRecording) {
                    view.startRecordButton.setVisibility(View.GONE);
                    view.stopRecordButton.setVisibility(View.VISIBLE);
                } else {
                    // a stopped or failed recording lets the start button record again
                    view.cameraStarted = false;
                    // While the stop fade is still running, the buttons stay as they are, so
                    // hiding the stop button does not cut the fade short.
                    if (!view.stopFadeAnimator.isRunning()) {
                        view.stopRecordButton.setVisibility(View.GONE);
                        view.recordingsButton.setVisibility(View.VISIBLE);
                    }
                }
        }
    }
}
