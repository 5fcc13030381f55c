/*
 * Relays a dialog dismiss to the DialogFragment held here. It passes the fragment's current
 * dialog, not the DialogInterface it was given.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

public final class DialogFragmentDismissListener implements DialogInterface.OnDismissListener {
    public final DialogFragment dialogFragment;

    public DialogFragmentDismissListener(DialogFragment dialogFragment) {
        this.dialogFragment = dialogFragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        DialogFragment dialogFragment = this.dialogFragment;
        Dialog dialog = dialogFragment.getDialog();
        // If the fragment holds no dialog, the dismiss is dropped and the fragment's onDismiss is
        // not called.
        if (dialog != null) {
            dialogFragment.onDismiss(dialog);
        }
    }
}
