/*
 * Each instance is posted with one kind. When run, it casts the owner's context to the recorder
 * screen and applies that kind's step to the screen's frame, recorder control and mirror module.
 * The foreground flag decides whether a preview is shown at all. The GL camera setting decides
 * when: before recording starts without it, after recording has started with it.
 */
package unnamed;

import pl.welrira.roger.videorecorder.VRBaseActivity;
import pl.welrira.roger.videorecorder.VideoCoreService;

/**
 * The parts of the screen's recorder callbacks that run later on its main thread. Kind 0: the
 * camera is open, so recording starts (the preview surface goes into the frame first while the
 * screen is shown). 1: the camera was released. 2: recording started. 3: the screen registered
 * during a recording. 4: the mirror preview of a finished recording goes away.
 */
public final class DeferredCallback implements Runnable {
    public final ForegroundTask owner;
    /**
     * Any value outside 0 to 3 falls through to the mirror-teardown branch.
     */
    public final int kind;

    public DeferredCallback(ForegroundTask owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        VRBaseActivity activity = (VRBaseActivity) owner.context;
        switch (kind) {
            case 0:
                // With the GL camera the preview waits for kind 2, so here it is attached only for
                // the plain camera.
                if (activity.inForeground && !VideoCoreService.isGLCameraEnabled()) {
                    activity.vrControl.switchPreview(activity.frame);
                }
                // Recording starts whether or not the screen is in the foreground.
                activity.vrControl.startRecording();
                return;
            case 1:
                // frame may be null here, so it is cleared only when present.
                if (activity.frame != null) {
                    activity.frame.removeAllViews();
                }
                activity.onPreviewToggled(false);
                return;
            case 2:
                activity.vrControl.startTimer();
                activity.onVrRecordingToggled(true);
                if (activity.inForeground && VideoCoreService.isGLCameraEnabled()) {
                    activity.showPreview();
                }
                return;
            case 3:
                if (activity.inForeground) {
                    activity.showPreview();
                }
                return;
            default:
                if (activity.mirrorModule != null) {
                    activity.mirrorModule.pausePreview();
                    // Cleared after the pause, so a later run finds null and skips the pause.
                    activity.mirrorModule = null;
                }
                if (activity.frame != null) {
                    activity.frame.removeAllViews();
                }
        }
    }
}
