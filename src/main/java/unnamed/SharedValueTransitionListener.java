/*
 * Listens to a ConstraintLayout shared value and, when the watched id changes, applies a
 * ViewTransition to every MotionLayout child it matches, using the constraint set of the current
 * state. The transition's stored current value is updated on every callback, including those for
 * other ids.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.motion.widget.ViewTransition;
import androidx.constraintlayout.motion.widget.ViewTransitionController;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.SharedValues;

public final class SharedValueTransitionListener implements SharedValues.SharedValuesListener {
    public final ViewTransition transition;
    public final ViewTransitionController controller;
    public final int sharedValueId;
    public final boolean reverse;
    public final int targetValue;

    public SharedValueTransitionListener(ViewTransitionController controller, ViewTransition transition, int transId, boolean reverse, int targetValue) {
        this.controller = controller;
        this.transition = transition;
        this.sharedValueId = transId;
        this.reverse = reverse;
        this.targetValue = targetValue;
    }

    @Override // androidx.constraintlayout.widget.SharedValues.SharedValuesListener
    public final void onNewValue(int id, int newValue, int previousValue) {
        ViewTransition transition = this.transition;
        int prevCurrentValue = transition.getSharedValueCurrent();
        transition.setSharedValueCurrent(newValue);
        int listenedId = this.sharedValueId;
        if (listenedId == id) {
            // A value equal to the previous one is ignored, so a repeated 5 does not fire twice.
            if (prevCurrentValue == newValue) {
                return;
            }
            boolean fireOnMatch = this.reverse;
            int childIndex = 0;
            int expectedValue = this.targetValue;
            // fires when the value matches the target, or when it differs if fireOnMatch is false
            if (fireOnMatch) {
                // With targetValue 5 and reverse true, a change from 3 to 5 fires; with reverse
                // false, a change to 3 fires and a change to 5 does not.
                if (expectedValue == newValue) {
                    int childCount = this.controller.mMotionLayout.getChildCount();
                    while (childIndex < childCount) {
                        View childAt = this.controller.mMotionLayout.getChildAt(childIndex);
                        if (transition.matchesView(childAt)) {
                            // The current state and its constraint set are read again for each
                            // matching child.
                            int currentState = this.controller.mMotionLayout.getCurrentState();
                            ConstraintSet constraintSet = this.controller.mMotionLayout.getConstraintSet(currentState);
                            ViewTransition viewTransition = this.transition;
                            ViewTransitionController viewTransitionController = this.controller;
                            viewTransition.applyTransition(viewTransitionController, viewTransitionController.mMotionLayout, currentState, constraintSet, childAt);
                        }
                        childIndex++;
                    }
                    return;
                }
                return;
            }
            if (expectedValue != newValue) {
                int childCount2 = this.controller.mMotionLayout.getChildCount();
                while (childIndex < childCount2) {
                    View childAt2 = this.controller.mMotionLayout.getChildAt(childIndex);
                    if (transition.matchesView(childAt2)) {
                        int currentState2 = this.controller.mMotionLayout.getCurrentState();
                        ConstraintSet constraintSet2 = this.controller.mMotionLayout.getConstraintSet(currentState2);
                        ViewTransition viewTransition2 = this.transition;
                        ViewTransitionController viewTransitionController2 = this.controller;
                        viewTransition2.applyTransition(viewTransitionController2, viewTransitionController2.mMotionLayout, currentState2, constraintSet2, childAt2);
                    }
                    childIndex++;
                }
            }
        }
    }
}
