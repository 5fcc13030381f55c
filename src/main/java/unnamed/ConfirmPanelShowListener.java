/*
 * Animator listener that records the confirm panel's state on the WarningCompound as a number: 2
 * at start, 3 once fully shown, 1 otherwise.
 */
package unnamed;

import android.animation.Animator;
import android.animation.ValueAnimator;

import pl.welrira.roger.ui.compounds.WarningCompound;
import pl.welrira.roger.ui.views.animation.AnimationListener;

/**
 * Follows the confirm panel's show animator: SHOWING while it runs, VISIBLE when it has come in
 * (the callback hears of it), HIDDEN when it was reversed back out.
 */
public final class ConfirmPanelShowListener extends AnimationListener {
    public final WarningCompound compound;

    public ConfirmPanelShowListener(WarningCompound compound) {
        this.compound = compound;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        compound.confirmPanelStatus = 2;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // A fraction of exactly 1 means the animator ran forward to its end; a reversed run or one
        // cancelled midway ends below that and counts as hidden.
        if (((ValueAnimator) animator).getAnimatedFraction() == 1.0f) {
            compound.confirmPanelStatus = 3;
            if (compound.warningCallback != null) {
                compound.warningCallback.onAcceptDeclineShowed();
            }
        } else {
            compound.confirmPanelStatus = 1;
        }
    }
}
