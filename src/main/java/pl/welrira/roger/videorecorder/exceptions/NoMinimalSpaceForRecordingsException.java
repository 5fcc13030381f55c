/*
 * Checked VRException that can carry an Intent and a label along with its message, so a catcher
 * can offer an action to start. Both values are public final fields and are also returned by the
 * getters.
 */
package pl.welrira.roger.videorecorder.exceptions;

import android.content.Intent;

public class NoMinimalSpaceForRecordingsException extends VRException {

    public final Intent intentToStart;
    public final String intentLabel;

    public NoMinimalSpaceForRecordingsException(String message) {
        // The message-only form sets both the intent and the label to null.
        this(message, null, null);
    }

    public NoMinimalSpaceForRecordingsException(String message, Intent intentToStart, String intentLabel) {
        super(message);
        this.intentToStart = intentToStart;
        this.intentLabel = intentLabel;
    }

    public String getIntentLabel() {
        return intentLabel;
    }

    public Intent getIntentToStart() {
        return intentToStart;
    }
}
