/*
 * Routes ValueAnimator frame updates to one of two targets, chosen by kind. Kind 0 turns the
 * animated Float into an alpha for two drawables and redraws their view; any other kind stores the
 * animation's fraction on a state object.
 */
package unnamed;

import android.animation.ValueAnimator;

public final class AnimationUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final Object target;

    public AnimationUpdateDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator valueAnimator) {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            case 0: {
                // Expects Float values in 0..1; for example 0.5f * 255 = 127.5, truncated to alpha
                // 127.
                final int alpha = (int) ((Float) valueAnimator.getAnimatedValue() * 255.0f);
                final AnimatedViewHolder animatedViewHolder = (AnimatedViewHolder) target;
                animatedViewHolder.primaryDrawable.setAlpha(alpha);
                animatedViewHolder.secondaryDrawable.setAlpha(alpha);
                animatedViewHolder.ownerView.invalidate();
                return;
            }
            default: {
                // Every kind other than 0 lands here, so target must then be an AnimatedState or
                // the cast throws.
                final AnimatedState animatedState = (AnimatedState) target;
                animatedState.animatedFraction = valueAnimator.getAnimatedFraction();
                return;
            }
        }
    }
}
