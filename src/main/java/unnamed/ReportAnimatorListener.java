/*
 * One listener class serves several animators, with kind picking what start and end do. Kind 0
 * matches no branch, so it does nothing in either callback.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

import pl.welrira.roger.ui.views.floating.FullScreenReportCompound;

/**
 * Start and end of FullScreenReportCompound's animators, by kind: none the recording blink, which shows the stop
 * icon and keeps running back and forth while recording lasts; 1 the return to the start icon when recording
 * stops; 2 the layer's showing, whose end (1 shown, 0 hidden) goes to the layer's callback; 0 the countdown bar.
 */
public final class ReportAnimatorListener extends AnimatorListenerAdapter {
    public final FullScreenReportCompound compound;
    public final int kind;

    public ReportAnimatorListener(FullScreenReportCompound compound) {
        // The constructor without a kind gives -1, the recording blink.
        this(compound, -1);
    }

    public ReportAnimatorListener(FullScreenReportCompound compound, int kind) {
        this.compound = compound;
        this.kind = kind;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        if (kind == -1) {
            compound.vrStartStopButton.setImageDrawable(compound.stopIcon);
        } else if (kind == 1) {
            compound.vrStartStopButton.setImageDrawable(compound.startIcon);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (kind == -1) {
            // Reversing on every end makes the blink ping-pong for as long as recording is set.
            // Once it is cleared, the next end leaves the button fully opaque instead of mid-fade.
            if (compound.recording) {
                ((ValueAnimator) animation).reverse();
            } else {
                compound.vrStartStopButton.setAlpha(1f);
            }
        } else if (kind == 2 && compound.callback != null) {
            // Passes the layer animator's last value, so a fade that ended at 1 reports shown and
            // one that ended at 0 reports hidden. With no callback set, the end is dropped.
            compound.callback.onAnimationEnded((Float) ((ValueAnimator) animation).getAnimatedValue());
        }
    }
}
