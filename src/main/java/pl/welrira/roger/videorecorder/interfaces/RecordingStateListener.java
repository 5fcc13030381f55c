/*
 * The four events of a recording: start and stop, each with a byUser flag, a saved file, and an
 * error given as a RecordingErrorType.
 */
package pl.welrira.roger.videorecorder.interfaces;

import pl.welrira.roger.videorecorder.enums.RecordingErrorType;

/**
 * Told by {@link pl.welrira.roger.videorecorder.modules.VRRecordingModule} of each start, stop, saved
 * file and recorder error.
 */
public interface RecordingStateListener {

    void onRecordingStarted(boolean byUser);

    void onRecordingStopped(boolean byUser);

    void onRecordSaved();

    void onMediaRecorderError(RecordingErrorType recordingErrorType);
}
