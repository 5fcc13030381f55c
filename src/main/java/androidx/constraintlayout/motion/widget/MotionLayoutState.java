/*
 * Holds a MotionLayout state and progress that were requested earlier and replays them onto the
 * layout when applyPendingChanges is called. In the constructor, unset ids start as -1 and unset
 * progress values as NaN, and those are the markers the method checks.
 */
package androidx.constraintlayout.motion.widget;

import androidx.constraintlayout.motion.widget.MotionLayout;

public final class MotionLayoutState {
    public int pendingEndState;
    public float pendingProgress;
    public float pendingProgressEnd;
    public int pendingStateId;
    public final MotionLayout layout;

    public MotionLayoutState(MotionLayout motionLayout) {
        this.pendingProgress = Float.NaN;
        this.pendingProgressEnd = Float.NaN;
        this.pendingStateId = -1;
        this.pendingEndState = -1;
        this.layout = motionLayout;
    }

    public final void applyPendingChanges() {
        int stateId = this.pendingStateId;
        MotionLayout motionLayout = this.layout;
        int endState = this.pendingEndState;
        // With only an end state it transitions there, with only a start state it jumps to it, and
        // with both it sets up that transition; in each case the layout is then put in the SETUP
        // state.
        if (stateId != -1 || endState != -1) {
            if (stateId == -1) {
                motionLayout.transitionToState(endState);
            } else if (endState == -1) {
                motionLayout.setState(stateId, -1, -1);
            } else {
                motionLayout.setTransition(stateId, endState);
            }
            motionLayout.setState(MotionLayout.TransitionState.SETUP);
        }
        // Pending values are cleared only when an end progress was set. A lone progress is applied
        // but kept, so a later call applies it again.
        if (Float.isNaN(this.pendingProgressEnd)) {
            if (!Float.isNaN(this.pendingProgress)) {
                motionLayout.setProgress(this.pendingProgress);
            }
        } else {
            motionLayout.setProgress(this.pendingProgress, this.pendingProgressEnd);
            this.pendingProgress = Float.NaN;
            this.pendingProgressEnd = Float.NaN;
            this.pendingStateId = -1;
            this.pendingEndState = -1;
        }
    }
}
