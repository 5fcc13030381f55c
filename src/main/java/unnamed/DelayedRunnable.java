/*
 * The two kinds in each pair act the same; the pair only tells which constructor scheduled the
 * task. A run either starts the hide animation or clears actionPending, so the recording buttons
 * take clicks again.
 */
package unnamed;

import pl.welrira.roger.ui.views.floating.FullScreenReportCompound;

/**
 * FullScreenReportCompound's delayed tasks, by kind (0 and 1 from the XML constructor, 2 and 3 from the code one):
 * 0 and 2 the auto-hide countdown's end, which hides the layer; 1 and 3 the end of the recording buttons'
 * one-second lock.
 */
public final class DelayedRunnable implements Runnable {
    public final FullScreenReportCompound compound;
    public final int kind;

    public DelayedRunnable(FullScreenReportCompound compound, int kind) {
        this.compound = compound;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Every kind other than 0 and 2 releases the lock.
        if (kind == 0 || kind == 2) {
            compound.hideAnimated();
        } else {
            compound.actionPending = false;
        }
    }
}
