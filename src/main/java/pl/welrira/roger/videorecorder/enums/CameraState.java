package pl.welrira.roger.videorecorder.enums;

/**
 * <p>
 * Opis:
 * Stan modułu kamery.
 * </p>
 *
 */
public enum CameraState {
    /**
     * OPENING sits between RELEASED and OPENED while the camera is being opened.
     */
    OPENED, OPENING, RELEASED
}
