/*
 * Closes the dialog on a tap, then calls one listener callback chosen by the result given at
 * construction.
 */
package unnamed;

import android.view.View;

import pl.welrira.roger.ui.dialogs.BackDialog;

/**
 * Taps on the back dialog: result 0 (close) closes the app, 1 (the icon) sends it to the background, 2 (around the
 * dialog) cancels. The dialog closes in each case.
 */
public final class BackDialogClickListener implements View.OnClickListener {
    public final BackDialog dialog;
    public final int result;

    public BackDialogClickListener(BackDialog dialog, int result) {
        this.dialog = dialog;
        this.result = result;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed before the listener check, so it closes even when no listener is
        // set.
        dialog.dismiss();
        if (dialog.listener == null) {
            return;
        }
        switch (result) {
            case 0:
                dialog.listener.onClose();
                break;
            case 1:
                dialog.listener.onBackground();
                break;
            // Any result other than 0 or 1 counts as cancel.
            default:
                dialog.listener.onCancel();
                break;
        }
    }
}
