/*
 * Turns animator start and end callbacks into state changes on a LongDragLayerCompound or a
 * VoiceRecognitionButton, chosen by kind. A reversed run is told apart from a forward one by where
 * the animator stops: a fraction of 0 at the end means it ran back to its start.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import pl.welrira.roger.ui.views.VoiceRecognitionButton;
import pl.welrira.roger.ui.views.floating.LongDragLayerCompound;

/**
 * Start and end of an animator, by kind. LongDragLayerCompound: 0 the close icon's and 1 the enlarge icon's
 * scaling, whose state is 3 while it runs, 2 once it ends enlarged (run backwards) and 1 once back at normal
 * size; 2 the layer's fade, which shows the layer and lays out its targets on the way in and hides it at the end
 * of the way out, the targets' states going back to 4. VoiceRecognitionButton: 3 its opening, ANIMATING while it
 * runs, OPENED at its end and CLOSED at the end of the way back.
 */
public final class AnimationStateListener extends AnimatorListenerAdapter {
    public final int kind;
    public final Object target;

    public AnimationStateListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        if (kind == 3) {
            ((VoiceRecognitionButton) target).animationState = VoiceRecognitionButton.AnimationState.ANIMATING;
            return;
        }
        LongDragLayerCompound layer = (LongDragLayerCompound) target;
        if (kind == 0) {
            layer.closeState = 3;
        } else if (kind == 1) {
            layer.enlargeState = 3;
        } else if (layer.getVisibility() != View.VISIBLE) {
            // Starting transparent keeps the layer from appearing at full opacity before the first
            // fade frame. A fade that starts while the layer is already visible, such as the way
            // out, changes nothing here.
            layer.setAlpha(0f);
            layer.setVisibility(View.VISIBLE);
            // Laying out the targets is posted to each icon, so it runs later on the UI thread
            // rather than inside this callback.
            layer.closeIcon.post(new IconPostRunnable(layer, 0));
            layer.enlargeIcon.post(new IconPostRunnable(layer, 1));
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The animator must be a ValueAnimator. A forward run ends at fraction 1 and a reversed
        // one at 0, so atStart is true only after a reversed run.
        boolean atStart = ((ValueAnimator) animation).getAnimatedFraction() == 0f;
        if (kind == 3) {
            ((VoiceRecognitionButton) target).animationState = atStart ? VoiceRecognitionButton.AnimationState.CLOSED : VoiceRecognitionButton.AnimationState.OPENED;
            return;
        }
        LongDragLayerCompound layer = (LongDragLayerCompound) target;
        if (kind == 0) {
            layer.closeState = atStart ? 2 : 1;
        } else if (kind == 1) {
            layer.enlargeState = atStart ? 2 : 1;
        } else if (atStart) {
            // Only the way out hides the layer; a fade-in that ends leaves it visible.
            layer.setVisibility(View.GONE);
            layer.closeState = 4;
            layer.enlargeState = 4;
        }
    }
}
