/*
 * Forwards every MediaRecorder info code to the module's shared event handler with the flag false.
 * That flag marks it apart from the error listener's calls, which pass true, and the extra value
 * is not used.
 */
package unnamed;

import android.media.MediaRecorder;

import pl.welrira.roger.videorecorder.modules.VRRecordingModule;

/**
 * Hands MediaRecorder infos (maximum duration or file size reached) to the recording module.
 */
public final class RecordingInfoHandler implements MediaRecorder.OnInfoListener {
    public final VRRecordingModule module;

    public RecordingInfoHandler(VRRecordingModule module) {
        this.module = module;
    }

    @Override
    public final void onInfo(MediaRecorder mediaRecorder, int what, int extra) {
        VRRecordingModule.handleRecorderEvent(module, what, false);
    }
}
