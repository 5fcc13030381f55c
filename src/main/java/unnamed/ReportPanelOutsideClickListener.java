/*
 * Runs some time after it is posted, so it checks isOpen first and leaves alone a panel that is no
 * longer open by then.
 */
package unnamed;

import pl.welrira.roger.ui.activities.navigation.panels.ReportPanel;

/**
 * Posted when the report panel has opened (kind: which constructor made it): closes the panel if
 * it is still open.
 */
public final class ReportPanelOutsideClickListener implements Runnable {
    public final ReportPanel panel;
    public final int kind;

    public ReportPanelOutsideClickListener(ReportPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (panel.isOpen()) {
            panel.requestHide();
        }
    }
}
