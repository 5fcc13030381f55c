/*
 * Key listener for the back dialog that consumes every back key event, press and release alike,
 * but acts only on the release, so one press dismisses the dialog and reports the cancel once.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import pl.welrira.roger.ui.dialogs.BackDialog;

/**
 * Back pressed again while the back dialog shows: cancels the dialog.
 */
public final class BackDialogKeyListener implements DialogInterface.OnKeyListener {
    public final BackDialog dialog;

    public BackDialogKeyListener(BackDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            dialog.dismiss();
            // The listener is optional; without it the dialog just closes.
            if (dialog.listener != null) {
                dialog.listener.onCancel();
            }
        }
        return true;
    }
}
