/*
 * The sources that start or close the app; startApplication stores the chosen name as the start
 * trigger.
 */
package pl.welrira.roger.system;

public enum ApplicationTrigger {
    BLUETOOTH,
    AUTOSTART,
    AUTOSTOP,
    GPS,
    FLOATING_ICON_X,
    FLOATING_ICON_HEAD,
    FOREGROUND,
    FOREGROUND_DIALOG,
    NOTIFICATION,
    BOOT,
}
