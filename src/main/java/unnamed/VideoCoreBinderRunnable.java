/*
 * Dispatches on kind to one binder call: 0 starts recording, and any other value, not only 1, runs
 * the fatal-error handling.
 */
package unnamed;

import pl.welrira.roger.videorecorder.interfaces.VideoCoreBinder;

/**
 * The binder's delayed actions. Kind 0 starts recording again (after the preview was switched);
 * kind 1, which runs 900 ms after an error unless the screen cleared it, stops the recording,
 * releases the camera and sets the camera failsafe.
 */
public final class VideoCoreBinderRunnable implements Runnable {
    public final VideoCoreBinder binder;
    public final int kind;

    public VideoCoreBinderRunnable(VideoCoreBinder binder, int kind) {
        this.binder = binder;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // What startRecording does in the binder's current state is up to the binder.
                binder.startRecording();
                return;
            default:
                binder.handleFatalException();
        }
    }
}
