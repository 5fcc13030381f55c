package unnamed;

import pl.welrira.roger.handlers.ReportResponseHandler;
import pl.welrira.roger.ui.views.FloatingIconView;

/**
 * The server's answer to a report made from the floating icon: besides the toast, the answer's message becomes the
 * icon's report thanks text.
 */
public final class FloatingReportResponseHandler extends ReportResponseHandler {
    public final FloatingIconView view;

    public FloatingReportResponseHandler(FloatingIconView view) {
        this.view = view;
    }

    @Override
    public final void showMessage(final String msg, int length, boolean isError) {
        super.showMessage(msg, length, isError);
        if (!isError && msg != null && view.reportThanksMessage != null) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.reportThanksMessage.setText(msg);
                }
            });
        }
    }
}
