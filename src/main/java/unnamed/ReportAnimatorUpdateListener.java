/*
 * On each frame, the animator's current value is written to one view property of the compound. The
 * cast in each branch requires kind 0 to run on an integer animator and the other kinds on float
 * ones.
 */
package unnamed;

import android.animation.ValueAnimator;

import pl.welrira.roger.ui.views.floating.FullScreenReportCompound;

/**
 * Steps of FullScreenReportCompound's animators, by kind: 0 the countdown bar empties (5000 to 0), 1 the
 * recording button blinks, 2 the layer fades in or out, 3 the start icon fades back in when recording stops.
 */
public final class ReportAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final FullScreenReportCompound compound;
    public final int kind;

    public ReportAnimatorUpdateListener(FullScreenReportCompound compound, int kind) {
        this.compound = compound;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (kind) {
            case 0:
                // Inverts the count: an animated value of 1200 sets the progress to 3800, so a
                // value rising to 5000 empties the bar.
                compound.progressBar.setProgress(5000 - (Integer) animation.getAnimatedValue());
                break;
            case 1:
                compound.vrStartStopButton.setAlpha((Float) animation.getAnimatedValue());
                break;
            case 2:
                compound.wrapperView.setAlpha((Float) animation.getAnimatedValue());
                break;
            default:
                // Kind 3 and any unknown kind fade by inversion, so a value of 0.25 gives an alpha
                // of 0.75.
                compound.vrStartStopButton.setAlpha(1f - (Float) animation.getAnimatedValue());
                break;
        }
    }
}
