/*
 * Display modes for a speed-limit button, as chosen by SpeedLimitReportController.checkMode.
 */
package pl.welrira.roger.ui.compounds.speedlimit;

public enum SpeedLimitFabItemMode {

    CURRENT,
    SUGESTED,
    REST,

}
