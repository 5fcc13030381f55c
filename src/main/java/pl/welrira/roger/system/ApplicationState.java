/*
 * Modes passed to startApplication; only FOREGROUND and the two BACKGROUND values start anything.
 */
package pl.welrira.roger.system;

public enum ApplicationState {
    FOREGROUND,
    BACKGROUND_FLOATING_ICON,
    BACKGROUND_STATUS_BAR,
    CLOSED,
    SELECTED_SERVICES,
}
