/*
 * Keeps no state, so one instance can serve any number of dialogs and buttons.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Dialog button that only closes its dialog.
 */
public final class DismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
