/*
 * Lets either start path be posted as a Runnable, holding no state besides the listener and the
 * kind.
 */
package unnamed;

import pl.welrira.roger.videorecorder.VRBaseActivity;

/**
 * Starts a recording: kind 0 opens the closed camera (recording starts when it is open), kind 1
 * records with the camera that is already open.
 */
public final class RecordingStartRunnable implements Runnable {
    public final VRBaseActivity.RecordingEventsListener listener;
    public final int kind;

    public RecordingStartRunnable(VRBaseActivity.RecordingEventsListener listener, int kind) {
        this.listener = listener;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Any kind other than 0 goes to startRecording, so that kind relies on the camera already
        // being open.
        if (kind == 0) {
            listener.openCamera();
        } else {
            listener.startRecording();
        }
    }
}
