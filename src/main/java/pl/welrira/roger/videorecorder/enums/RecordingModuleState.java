package pl.welrira.roger.videorecorder.enums;

/**
 * <p>
 * Opis:
 * Stan modułu nagrywania.
 * </p>
 *
 */

public enum RecordingModuleState {
    /**
     * WRONG marks a state from which recording cannot continue normally.
     */
    INITIALIZING, NOT_RECORDING, RECORDING, WRONG
}
