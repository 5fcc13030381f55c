/*
 * Animator listener that swaps two text views of a BadgeTextSwitcher. The incoming secondaryView
 * is made visible when the animation starts. At the end the host records the target state, drops
 * its current animator reference and hides the outgoing view. In mode 1 the host's text view is
 * also cleared.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.TextView;

public final class TextViewFadeListener extends AnimatorListenerAdapter {
    public final BadgeTextSwitcher host;
    public final int state;
    public final int mode;
    public final TextView secondaryView;
    public final TextView view;

    public TextViewFadeListener(BadgeTextSwitcher badgeTextSwitcher, int i, TextView textView, int i2, TextView textView2) {
        this.mode = i2;
        this.host = badgeTextSwitcher;
        this.state = i;
        this.view = textView;
        this.secondaryView = textView2;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The host's state is set only when the animation ends, not when it starts.
        this.host.currentState = this.state;
        this.host.currentAnimator = null;
        View primaryView = this.view;
        if (primaryView != null) {
            // Invisible, not gone: the faded view keeps its space in the layout.
            primaryView.setVisibility(View.INVISIBLE);
            // Clearing happens only when there is an outgoing view, mode is 1 and the host's text
            // view exists.
            if (this.mode == 1 && this.host.textView != null) {
                this.host.textView.setText(null);
            }
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        View secondaryView2 = this.secondaryView;
        if (secondaryView2 != null) {
            // The incoming view is shown as soon as the animation begins.
            secondaryView2.setVisibility(View.VISIBLE);
        }
    }
}
