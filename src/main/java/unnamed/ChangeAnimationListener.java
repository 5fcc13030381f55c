/*
 * Listens to one half of a RecyclerView item-change animation and reports it to the
 * DefaultItemAnimator that owns it. When the animation starts, it reports the change as starting.
 * When it ends, it detaches itself, resets the view, reports the change as finished, removes the
 * holder from the animator's running changes and lets the animator signal overall completion. The
 * phase selects which holder of the ItemChangeInfo pair is reported, together with the matching
 * old-item flag passed to the dispatch calls.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.SimpleItemAnimator;

public final class ChangeAnimationListener extends AnimatorListenerAdapter {
    public final ViewPropertyAnimator viewAnimator;
    public final View view;
    public final DefaultItemAnimator animator;
    /**
     * 0 selects the old holder with the flag true; any other value selects the new holder with the
     * flag false.
     */
    public final int phase;
    public final ItemChangeInfo holder;

    public ChangeAnimationListener(DefaultItemAnimator animator, ItemChangeInfo holder, ViewPropertyAnimator viewAnimator, View view, int phase) {
        super();
        this.phase = phase;
        this.animator = animator;
        this.holder = holder;
        this.viewAnimator = viewAnimator;
        this.view = view;
    }

    // Phase 0 animates the old holder, any other phase the new holder.
    @Override
    public final void onAnimationEnd(Animator animation) {
        int phase = this.phase;
        DefaultItemAnimator animator = this.animator;
        ItemChangeInfo holder = this.holder;
        View view = this.view;
        ViewPropertyAnimator viewAnimator = this.viewAnimator;
        switch (phase) {
            case 0:
                // Clearing the listener keeps this callback from firing again when the same
                // ViewPropertyAnimator is reused for another animation on the view.
                viewAnimator.setListener(null);
                // Alpha and translations go back to their rest values so a recycled view does not
                // keep the faded or shifted state.
                view.setAlpha(1.0F);
                view.setTranslationX(0.0F);
                view.setTranslationY(0.0F);
                animator.dispatchChangeFinished(holder.oldHolder, true);
                // The removal must come before dispatchFinishedWhenDone, because that call only
                // reports completion once no running animations remain.
                animator.mChangeAnimations.remove(holder.oldHolder);
                animator.dispatchFinishedWhenDone();
                break;
            default:
                viewAnimator.setListener(null);
                view.setAlpha(1.0F);
                view.setTranslationX(0.0F);
                view.setTranslationY(0.0F);
                animator.dispatchChangeFinished(holder.newHolder, false);
                animator.mChangeAnimations.remove(holder.newHolder);
                animator.dispatchFinishedWhenDone();
        }

    }

    @Override
    public final void onAnimationStart(Animator animation) {
        int phase = this.phase;
        SimpleItemAnimator animator = this.animator;
        ItemChangeInfo holder = this.holder;
        switch (phase) {
            case 0:
                animator.dispatchChangeStarting(holder.oldHolder, true);
                break;
            default:
                animator.dispatchChangeStarting(holder.newHolder, false);
        }

    }
}
