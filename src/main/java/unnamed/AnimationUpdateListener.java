/*
 * Copies each animated value into a field of the voice button and redraws it. The field depends on
 * the kind and on which animator fired.
 */
package unnamed;

import android.animation.ValueAnimator;

import pl.welrira.roger.ui.views.VoiceRecognitionButton;

/**
 * Frames of the voice button. Kind 0 serves two animators: the opening one fades the inactive icon
 * (iconAlpha), the idle pulse drives the level disc. Kind 1 moves the level disc to the latest RMS.
 */
public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final VoiceRecognitionButton button;
    public final int kind;

    public AnimationUpdateListener(VoiceRecognitionButton button, int kind) {
        this.button = button;
        this.kind = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        float value = (Float) animator.getAnimatedValue();
        // Any other animator, including every kind 1 update, sets level. The animated value must
        // be a Float.
        if (kind == 0 && animator == button.openAnimator) {
            button.iconAlpha = value;
        } else {
            button.level = value;
        }
        button.invalidate();
    }
}
