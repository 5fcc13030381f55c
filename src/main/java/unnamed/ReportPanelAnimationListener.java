/*
 * Animator listener for a ReportPanel that sets the panel's state field at each animation stage,
 * with kind 0 for one transition and any other kind for the other. Kind 0 sets state 2 on start
 * and state 1 on end, then hides moreButton and posts outsideClickListener to run after 10
 * seconds. Any other kind sets state 4 on start and state 3 on end, and removes that pending post.
 */
package unnamed;

import android.animation.Animator;
import android.view.View;

import pl.welrira.roger.ui.activities.navigation.panels.ReportPanel;
import pl.welrira.roger.ui.views.animation.AnimationListener;

public final class ReportPanelAnimationListener extends AnimationListener {
    public final ReportPanel panel;
    public final int kind;

    public ReportPanelAnimationListener(ReportPanel reportPanel, int kind) {
        this.kind = kind;
        this.panel = reportPanel;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        switch (this.kind) {
            case 0:
                // The 10000 ms delay means the listener runs 10 seconds after this animation ends,
                // unless it is removed first.
                this.panel.handler.postDelayed(this.panel.outsideClickListener, 10000L);
                this.panel.state = 1;
                // Any view animation on the button is stopped before it is set GONE.
                this.panel.moreButton.clearAnimation();
                this.panel.moreButton.setVisibility(View.GONE);
                return;
            default:
                // Removing the callback cancels the delayed run posted by a kind-0 end, if it has
                // not fired yet.
                this.panel.handler.removeCallbacks(this.panel.outsideClickListener);
                this.panel.state = 3;
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        switch (this.kind) {
            case 0:
                // Each repeat of a kind-0 animation also hides the button.
                this.panel.moreButton.setVisibility(View.GONE);
                return;
            default:
                super.onAnimationRepeat(animator);
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        switch (this.kind) {
            case 0:
                this.panel.state = 2;
                return;
            default:
                this.panel.state = 4;
                return;
        }
    }
}
