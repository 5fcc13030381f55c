package pl.welrira.roger.settings;

/**
 * Picks which stored trigger value fills a SEEKBAR row; NONE leaves the progress untouched.
 */
public enum Setting$SeekBarType {
    SLOWDOWN, PING, NONE
}
