/*
 * Applied to each registered listener in turn. Only kind 2 calls anything, so any other kind
 * passes every listener by with no effect.
 */
package unnamed;

import java.util.function.Consumer;

import pl.welrira.roger.videorecorder.interfaces.RecordingStateListener;

/**
 * Tells one recording state listener of a state change without arguments; kind 2 is a saved file.
 */
public final class RecordingStateNotifier implements Consumer<RecordingStateListener> {
    public final int kind;

    public RecordingStateNotifier(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(RecordingStateListener listener) {
        if (kind == 2) {
            listener.onRecordSaved();
        }
    }
}
