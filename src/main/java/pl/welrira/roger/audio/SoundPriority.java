/*
 * Priority levels for queued sounds, declared from HIGH to LOW, so the ordinal rises as priority
 * falls.
 */
package pl.welrira.roger.audio;

public enum SoundPriority {
    HIGH,
    NORMAL,
    LOW;
}
