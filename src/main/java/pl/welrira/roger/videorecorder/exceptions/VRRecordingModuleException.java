package pl.welrira.roger.videorecorder.exceptions;

/**
 *
 * Klasa wyjątków dla operacji dotyczących modułu nagrywania video.
 *
 */
public class VRRecordingModuleException extends Exception {

}
