/*
 * Clears a flag on a SpeedLimitGradientFloatingIconView when an animator of kind 1 ends.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import pl.welrira.roger.ui.views.SpeedLimitGradientFloatingIconView;

/**
 * End of an animator, by kind: 1 the floating speed-limit ring's red pulse, after which the next speed update
 * while still speeding starts a new pulse.
 */
public final class AnimatorStateListener extends AnimatorListenerAdapter {
    public final Object target;
    public final int kind;

    public AnimatorStateListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Other kinds do nothing. Only the end is handled, so the flag stays set for the whole
        // pulse.
        if (kind == 1) {
            ((SpeedLimitGradientFloatingIconView) target).animating = false;
        }
    }
}
