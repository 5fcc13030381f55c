/*
 * Enum with two file module states, LOCKED and UNLOCKED, and no behavior.
 */
package pl.welrira.roger.videorecorder.enums;

public enum FileModuleState {
    LOCKED, UNLOCKED
}
