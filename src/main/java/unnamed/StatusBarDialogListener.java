/*
 * Gives the dialog a dismiss handler. onDismiss does nothing, and task is only stored as a field,
 * never read here.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * The status bar's "GPS is off" notice being dismissed; the task that showed it (target) needs
 * nothing further.
 */
public final class StatusBarDialogListener implements DialogInterface.OnDismissListener {
    public final StatusBarTask task;

    public StatusBarDialogListener(StatusBarTask task) {
        this.task = task;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
    }
}
