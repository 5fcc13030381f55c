/*
 * Shares two fields of the set: mStarted guards the start, and mCurrentListeners counts children
 * whose end has not yet arrived.
 */
package androidx.transition;

import androidx.transition.Transition;
import androidx.transition.TransitionListenerAdapter;
import androidx.transition.TransitionSet;

// Starts the set with its first child and ends it once the last child has ended
public final class TransitionSetListener extends TransitionListenerAdapter {
    public final TransitionSet transitionSet;

    public TransitionSetListener(TransitionSet transitionSet) {
        this.transitionSet = transitionSet;
    }

    @Override
    public final void onTransitionStart(Transition transition) {
        // Every child reports its start, so this flag keeps start() to once per run.
        if (!this.transitionSet.mStarted) {
            this.transitionSet.start();
            this.transitionSet.mStarted = true;
        }
    }

    @Override
    public final void onTransitionEnd(Transition transition) {
        TransitionSet transitionSet = this.transitionSet;
        transitionSet.mCurrentListeners--;
        if (this.transitionSet.mCurrentListeners == 0) {
            this.transitionSet.mStarted = false;
            this.transitionSet.end();
        }
        // Detaching keeps this child from decrementing the counter again on a later run.
        transition.removeListener(this);
    }
}
