/*
 * Reacts to the resolution error dialog's change callback by only logging it, with kind as the one
 * detail in the message.
 */
package unnamed;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.ui.dialogs.VideoResolutionErrorDialog;

/**
 * Told when the user picked another resolution after the recorder refused its own; the choice is already stored, so
 * the next recording uses it.
 */
public final class VideoResolutionErrorListener implements VideoResolutionErrorDialog.VideoResolutionErrorDialogListener {
    public final int kind;

    public VideoResolutionErrorListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onVideoResolutionChanged() {
        // %s formats the int kind through its string form; for example 2 logs as (2).
        L.i("pl.welrira.roger.ui.activities.NavigationActivity", "video resolution changed (%s)", kind);
    }
}
