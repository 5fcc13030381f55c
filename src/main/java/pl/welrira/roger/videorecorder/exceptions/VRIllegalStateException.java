/*
 * Unchecked exception for a wrong recording module state. One constructor puts the current and
 * expected states into the message, and the other uses a fixed text.
 */
package pl.welrira.roger.videorecorder.exceptions;

/**
 *
 * Wyjątek zgłaszany przy niepoprawnym stanie modułu nagrywania.
 *
 */
public class VRIllegalStateException extends RuntimeException {

    public VRIllegalStateException(String from, String expected) {
        super(String.format("Incorrect RecordingModuleState! [current: %s, should be: %s]", from, expected));
    }

    public VRIllegalStateException() {
        super("Incorrect RecordingModuleState!");
    }
}
