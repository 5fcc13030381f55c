/*
 * Six kinds exist so each constructor keeps its own pair; only their parity affects behaviour.
 */
package unnamed;

import android.view.View;

import pl.welrira.roger.ui.activities.navigation.panels.ReportPanel;

/**
 * Clicks on the report panel, by kind (one pair per ReportPanel constructor): 0, 2, 4 the "more"
 * button opens the closed panel; 1, 3, 5 a warning button reports its warning.
 */
public final class ReportPanelClickListener implements View.OnClickListener {
    public final ReportPanel panel;
    public final int kind;

    public ReportPanelClickListener(ReportPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind % 2 == 0) {
            // The more button opens the panel only in state 3, and in any other state the click is
            // ignored.
            if (panel.state == 3) {
                panel.requestOpen();
            }
        } else {
            ReportPanel.handleWarningButtonClick(panel, view);
        }
    }
}
