/*
 * Picks its reaction to a view's layout change by kind. For kind 1 it has the WarningCompound
 * recompute its geometry, but only when width or height differs from before.
 */
package unnamed;

import android.view.View;

import pl.welrira.roger.ui.compounds.WarningCompound;

/**
 * Layout listener chosen by kind. Kind 1: the WarningCompound's geometry and animators are rebuilt
 * when the layout it slides over changes size.
 */
public final class LayoutChangeDispatcher implements View.OnLayoutChangeListener {
    /**
     * Typed Object so one listener class can hold different targets; with kind 1 anything but a
     * WarningCompound fails the cast.
     */
    public final Object target;
    public final int kind;

    public LayoutChangeDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Example: bounds 0..100 moved to 20..120 keep width 100, so nothing is rebuilt.
        if (kind == 1 && (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop)) {
            WarningCompound compound = (WarningCompound) target;
            compound.updateLayoutGeometry(compound.getContext());
        }
    }
}
