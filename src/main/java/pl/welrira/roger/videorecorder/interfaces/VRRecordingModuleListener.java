package pl.welrira.roger.videorecorder.interfaces;

import pl.welrira.roger.videorecorder.enums.RecordingErrorType;
import pl.welrira.roger.videorecorder.enums.RecordingModuleState;

/**
 * <p>
 * Opis:
 * Interfejs do komunikacji z {@link pl.welrira.roger.videorecorder.modules.VRRecordingModule}.
 * </p>
 *
 */
public interface VRRecordingModuleListener extends OnModuleStateChangeListener {

    /**
     * Wywołanie {@link pl.welrira.roger.videorecorder.modules.VRCameraModule#determinateCameraAvailability()}.
     */
    public void determineCameraData();

    /**
     * Wywoływane przy każdorazowym rozpoczęciu nagrywania.
     */
    public void onStartRecording(boolean byUser);

    /**
     * Wywoływane przy każdorazowym zatrzymaniu nagrywania.
     */
    public void onStopRecording(boolean byUser);

    /**
     * Wywoływane przy zapisie nagrania.
     */
    public void onSaveRecord();

    /**
     * Wywoływane w przypadku błędu MediaRecordera.
     */
    public void onMediaRecorderError(RecordingErrorType recordingErrorType);

}
