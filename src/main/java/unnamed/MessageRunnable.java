/*
 * A Runnable that carries a message and a display length. run acts only for kind 10: it casts
 * owner to ReportResponseHandler and shows the text with SnackToast in that handler's app. Other
 * kinds do nothing.
 */
package unnamed;

import pl.welrira.roger.handlers.ReportResponseHandler;
import pl.welrira.roger.ui.compounds.SnackToast;

/**
 * Shows a message of the server on the main thread, for as long as given: kind 10 is the answer to a report.
 */
public final class MessageRunnable implements Runnable {
    public final Object owner;
    public final String message;
    /**
     * Passed unchanged to SnackToast as the display duration.
     */
    public final int length;
    public final int kind;

    public MessageRunnable(Object owner, String message, int length, int kind) {
        this.owner = owner;
        this.message = message;
        this.length = length;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 10) {
            SnackToast.makeText(((ReportResponseHandler) owner).app, message, length);
        }
    }
}
