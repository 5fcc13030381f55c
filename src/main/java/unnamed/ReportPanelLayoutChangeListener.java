/*
 * Layout passes that keep the same height, such as pure moves or width changes, leave the
 * animations as they are.
 */
package unnamed;

import android.view.View;

import pl.welrira.roger.ui.activities.navigation.panels.ReportPanel;

/**
 * Rebuilds the report panel's animations when the layout it moves in changes height (kind: which
 * constructor made it); a closed panel is put back on its new resting place.
 */
public final class ReportPanelLayoutChangeListener implements View.OnLayoutChangeListener {
    public final ReportPanel panel;
    public final int kind;

    public ReportPanelLayoutChangeListener(ReportPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (bottom - top != oldBottom - oldTop) {
            panel.createAnimations();
            // Only a closed panel in state 3 is moved to restingY after the rebuild, and in any
            // other state the panel keeps its current position.
            if (panel.state == 3) {
                panel.animationLayout.setY(panel.restingY);
            }
        }
    }
}
