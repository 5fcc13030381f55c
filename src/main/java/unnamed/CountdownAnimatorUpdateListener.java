/*
 * Drives a countdown button's drawing from four animators, with kind choosing which one. Each
 * update copies the animated value into a button field and then invalidates the button so it
 * redraws. The animators are chained: the default kind starts progress and shrink at full value,
 * progress reaching 1.0 starts the alpha animator, and alpha reaching 255 reverses it.
 */
package unnamed;

import android.animation.ValueAnimator;

import pl.welrira.roger.ui.views.CountdownButton;

public final class CountdownAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CountdownButton button;
    public final int kind;

    public CountdownAnimatorUpdateListener(CountdownButton countdownButton, int kind) {
        this.kind = kind;
        this.button = countdownButton;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Kind 0 drives the overlay alpha, 1 the progress, 2 the radius scale, and anything else
        // the starting animation.
        switch(this.kind) {
            case 0:
                this.button.getClass();
                // At full opacity, 255, the alpha animation reverses so the overlay fades back
                // out.
                if ((this.button.overlayAlpha = ((Integer) valueAnimator.getAnimatedValue()).intValue()) == 255) {
                    this.button.alphaAnimator.reverse();
                }
                this.button.invalidate();
                return;
            case 1:
                this.button.getClass();
                // Progress is compared exactly with 1.0. The button is marked finished before the
                // listener is told, the listener is skipped while suppressed (a button finished
                // before its progress ended, as finish does), and then the end animation starts.
                if ((this.button.progress = ((Float) valueAnimator.getAnimatedValue()).floatValue()) == 1.0d) {
                    boolean suppressed = this.button.finished;
                    this.button.finished = true;
                    if (!suppressed && !this.button.locked) {
                        CountdownButton.CountdownButtonListener listener = this.button.countdownButtonListener;
                        if (listener != null) {
                            listener.onCountdownEnd();
                        }
                    }
                    this.button.alphaAnimator.start();
                }
                this.button.invalidate();
                return;
            case 2:
                this.button.getClass();
                // The radius scale is stored as a boxed Float taken straight from the animator.
                this.button.radiusScale = (Float) valueAnimator.getAnimatedValue();
                this.button.invalidate();
                return;
            default:
                this.button.getClass();
                // The progress and shrink animators start only once this animation completes and
                // only if the button has not finished.
                if (((Float) valueAnimator.getAnimatedValue()).floatValue() == 1.0f && !this.button.finished) {
                    this.button.progressAnimator.start();
                    this.button.shrinkAnimator.start();
                }
                this.button.invalidate();
                return;
        }
    }
}
