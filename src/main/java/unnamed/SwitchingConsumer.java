/*
 * Adapts java.util.function.Consumer to two uses chosen by kind, with target and argument swapping
 * roles. Kind 0 forwards the argument, as a Location, to the androidx Consumer held in target. Any
 * other kind treats the argument as a RecordingStateListener and reports the RecordingErrorType
 * held in target to it.
 */
package unnamed;

import android.location.Location;

import java.util.function.Consumer;

import pl.welrira.roger.videorecorder.enums.RecordingErrorType;
import pl.welrira.roger.videorecorder.interfaces.RecordingStateListener;

public final class SwitchingConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public SwitchingConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object arg) {
        switch (kind) {
            case 0:
                androidx.core.util.Consumer consumer = (androidx.core.util.Consumer)target;
                androidx.core.util.Consumer method = consumer;
                Location location = (Location)arg;
                method.accept(location);
                break;
            default:
                RecordingStateListener listener = (RecordingStateListener)arg;
                RecordingErrorType errorType = (RecordingErrorType)target;
                listener.onMediaRecorderError(errorType);
                break;
        }
    }
}
