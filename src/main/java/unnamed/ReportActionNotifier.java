/*
 * Built once per reported warning and applied to each registered report listener, so every
 * listener receives the same warning id.
 */
package unnamed;

import java.util.function.Consumer;

import pl.welrira.roger.ui.activities.navigation.panels.ReportPanel;

/**
 * Tells one report listener which warning was reported.
 */
public final class ReportActionNotifier implements Consumer<ReportPanel.OnReportListener> {
    public final int warningId;

    public ReportActionNotifier(int warningId) {
        this.warningId = warningId;
    }

    @Override
    public final void accept(ReportPanel.OnReportListener listener) {
        listener.onReportAction(warningId);
    }
}
