/*
 * Enum of recording error kinds, passed to VRRecordingModuleListener.onMediaRecorderError.
 */
package pl.welrira.roger.videorecorder.enums;

public enum RecordingErrorType {
    UNKNOWN, RESOLUTION_ERROR, CAMERA_IN_USE
}
