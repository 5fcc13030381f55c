package pl.welrira.roger.videorecorder.enums;

/**
 *
 * Ostatni stan rejestratora zapamiętywany w ustawieniach.
 */
public enum VRState {
    /**
     * Stored in preferences so the recorder's last state survives restarts.
     */
    RECORDING, IDLE, CAMERA_CLOSED
}
