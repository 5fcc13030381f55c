/*
 * Forwards every MediaRecorder error to the module's shared event handler with the error code and
 * the flag true. The info listener passes false instead, and the extra code is dropped.
 */
package unnamed;

import android.media.MediaRecorder;

import pl.welrira.roger.videorecorder.modules.VRRecordingModule;

/**
 * Hands MediaRecorder errors to the recording module.
 */
public final class RecordingErrorHandler implements MediaRecorder.OnErrorListener {
    public final VRRecordingModule module;

    public RecordingErrorHandler(VRRecordingModule module) {
        this.module = module;
    }

    @Override
    public final void onError(MediaRecorder mediaRecorder, int what, int extra) {
        VRRecordingModule.handleRecorderEvent(module, what, true);
    }
}
