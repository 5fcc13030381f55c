/*
 * Four kinds exist so each constructor keeps its own pair, but both pairs go to the same two
 * static handlers on the compound. Any kind other than 0 or 2 is treated as the lock button.
 */
package unnamed;

import android.view.View;

import pl.welrira.roger.ui.views.floating.FullScreenReportCompound;

/**
 * FullScreenReportCompound's recorder buttons, by kind (0 and 1 from the XML constructor, 2 and 3 from the code
 * one): 0 and 2 start or stop recording, 1 and 3 lock or unlock the video.
 */
public final class ReportClickListener implements View.OnClickListener {
    public final FullScreenReportCompound compound;
    public final int kind;

    public ReportClickListener(FullScreenReportCompound compound, int kind) {
        this.compound = compound;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0 || kind == 2) {
            FullScreenReportCompound.handleStartStopClick(compound);
        } else {
            FullScreenReportCompound.handleLockClick(compound);
        }
    }
}
