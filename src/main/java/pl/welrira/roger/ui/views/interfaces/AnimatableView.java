/*
 * Moves a view by an offset from the position layout first gave it, animating X and Y together.
 * The base position is recorded on the first layout. An offset requested before that is kept and
 * applied with no animation once the base position is known. A source can lock the view so that
 * only its own offset requests take effect. Requests from other sources are refused, and the last
 * refused offset is kept so the caller can replay it.
 */
package pl.welrira.roger.ui.views.interfaces;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.annotation.NonNull;

public abstract class AnimatableView extends View {
    /**
     * Position recorded at the first onLayout and never updated afterwards; null until then, and
     * every offset is measured from it.
     */
    public PointF origin;
    /**
     * Last offset passed to animateDeltaXY, stored even while origin is null so onLayout can apply
     * it later.
     */
    public PointF delta;
    /**
     * Running animation; animateXY cancels it before starting a new one so two animators never
     * drive X and Y at once.
     */
    public ObjectAnimator animator;
    public boolean blocked = false;
    /**
     * Matched with equals, so an object equal to the blocker counts as the same source.
     */
    public Object blocker;
    /**
     * Most recent offset refused while blocked; set back to null by the next accepted request.
     */
    public PointF lastRejectedDelta;

    /**
     * Shared zero offset used by animateReset to send the view back to origin.
     */
    public final PointF zeroDelta = new PointF(0,0);


    public AnimatableView(Context context) {
        super(context);
    }

    public AnimatableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * While blocked, only the blocker gets through. For example, A blocks and then B asks for
     * (10,0): the view stays put, lastRejectedDelta becomes (10,0) and false is returned. When
     * unblocked, any source passes.
     */
    @SuppressWarnings("UnusedReturnValue")
    public boolean animateDelta(PointF delta, long animationDuration, @NonNull Object source) {
        if (blocked) { // widget is now blocked by someone
            if (blocker == null || !blocker.equals(source)) {
                // this source is not the blocker so ignore
                lastRejectedDelta = delta;
                return false;
            }
        }
        animateDeltaXY(delta, animationDuration);
        lastRejectedDelta = null;
        return true;
    }

    /**
     * Skips the blocking check. The target is origin plus delta: origin (100,50) with delta
     * (20,-10) animates to (120,40). With no origin yet, only the delta is stored.
     */
    public void animateDeltaXY(PointF delta, long animationDuration) {
        this.delta = delta;
        if (origin != null) {
            animateXY(origin.x + delta.x, origin.y + delta.y, animationDuration);
        }
    }

    /**
     * Goes through animateDelta, so a reset is refused the same way as any other offset from a
     * non-blocker.
     */
    @SuppressWarnings("UnusedReturnValue")
    public boolean animateReset(long animationDuration, @NonNull Object source) {
        return animateDelta(zeroDelta, animationDuration, source);
    }

    /**
     * Starts from the current getX/getY, so cutting off a running animation continues from where
     * the view is now instead of jumping.
     */
    public void animateXY(float newX, float newY, long animationDuration) {
        if (animator != null) {
            animator.cancel();
        }
        PropertyValuesHolder valuesHolderX = PropertyValuesHolder.ofFloat(X, getX(), newX);
        PropertyValuesHolder valuesHolderY = PropertyValuesHolder.ofFloat(Y, getY(), newY);
        animator = ObjectAnimator.ofPropertyValuesHolder(this, valuesHolderX, valuesHolderY);
        animator.setRepeatCount(0);
        animator.setDuration(animationDuration);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
    }

    /**
     * First come, first served. A null source is refused, and so is a second call from the current
     * blocker; both return false.
     */
    @SuppressWarnings("UnusedReturnValue")
    public boolean blockMe(Object source) {
        if (!this.blocked && source != null) {
            this.blocker = source;
            this.blocked = true;
            return true; // you've been blocked!
        }
        return false; // already blocked or no source given
    }

    public PointF getLastRejectedDelta() {
        return lastRejectedDelta;
    }

    /**
     * Origin is taken only once, so later layouts do not move the base position; a delta stored
     * before this point is applied at once with duration 0.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (origin == null) {
            origin = new PointF(getX(), getY());
            if (delta != null) {
                animateDeltaXY(delta, 0);
            }
        }
    }

    /**
     * Only a source equal to the current blocker can release the lock; anyone else gets false and
     * the lock stays.
     */
    @SuppressWarnings("UnusedReturnValue")
    public boolean unblockMe(Object source) {
        if (this.blocked && this.blocker != null && this.blocker.equals(source)) {
            this.blocker = null;
            this.blocked = false;
            return true; // you've been unblocked!
        }
        return false;// either you are not a blocker or you aren't blocked
    }

}
