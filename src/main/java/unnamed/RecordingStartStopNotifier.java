/*
 * Built once per event and applied to each registered listener, carrying whether the user caused
 * the change.
 */
package unnamed;

import java.util.function.Consumer;

import pl.welrira.roger.videorecorder.interfaces.RecordingStateListener;

/**
 * Tells one recording state listener that recording started (kind 1) or stopped (kind 0).
 */
public final class RecordingStartStopNotifier implements Consumer<RecordingStateListener> {
    public final boolean byUser;
    public final int kind;

    public RecordingStartStopNotifier(boolean byUser, int kind) {
        this.byUser = byUser;
        this.kind = kind;
    }

    @Override
    public final void accept(RecordingStateListener listener) {
        // Every kind other than 1 reports a stop, so an unexpected kind is heard as stopped and is
        // never ignored.
        if (kind == 1) {
            listener.onRecordingStarted(byUser);
        } else {
            listener.onRecordingStopped(byUser);
        }
    }
}
