package pl.welrira.roger.ui.activities.navigation.panels;

/**
 * Receives the warning id sent by reportWarning, or -1.
 */
public interface ReportPanel$OnReportListener {
        void onReportAction(int warningId);
    }
