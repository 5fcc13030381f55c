/*
 * Attached to a fade animation, it picks one of the recorder view's two buttons by kind and ties
 * its visibility to the fade. The button becomes visible when the animation starts, and gone at
 * the end only if its alpha reached zero.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import pl.welrira.roger.videorecorder.VRView;

/**
 * Shows a dashcam button while it fades in and hides it once it has faded out: kind 0 the
 * recordings button (fades out when recording starts), kind 1 the stop button (fades in).
 */
public final class FadeListener extends AnimatorListenerAdapter {
    public final VRView view;
    public final int kind;

    public FadeListener(VRView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        target().setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        View target = target();
        // Checking alpha instead of the fade direction lets one listener serve both fades. A
        // fade-in ends above 0 and stays visible, and a fade-out cancelled partway also stays
        // visible.
        if (target.getAlpha() <= 0f) {
            target.setVisibility(View.GONE);
        }
    }

    public final View target() {
        // The button is read from the view at each callback, not kept.
        return kind == 0 ? view.recordingsButton : view.stopRecordButton;
    }
}
