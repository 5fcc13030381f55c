/*
 * Enum with three preview states, BACKGROUND, MIRRORING and IDLE, and no behavior.
 */
package pl.welrira.roger.videorecorder.enums;

public enum PreviewState {
    BACKGROUND, MIRRORING, IDLE
}
