/*
 * Tells the user they must register first. Register opens ProfileActivity with a
 * slide-in/slide-out transition; cancel does nothing else. The dialog style follows night mode.
 */
package pl.welrira.roger.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;

import pl.tellezo.android.utils.widget.dialogs.BetterDialogFragment;
import pl.welrira.roger.ui.activities.ProfileActivity;
import pl.welrira.roger.utils.NightModeController;
import pl.welrira.rysiek.R;

public class RegisterFirstWarningDialog extends BetterDialogFragment implements DialogInterface.OnClickListener {

    public static RegisterFirstWarningDialog create() {
        return new RegisterFirstWarningDialog();
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                // Custom enter and exit animations are passed as an options bundle to the activity
                // start.
                final Bundle option = ActivityOptionsCompat.makeCustomAnimation(getActivity(), R.anim.slide_in, R.anim.slide_out).toBundle();
                ContextCompat.startActivity(getActivity(), ProfileActivity.createIntent(getActivity()), option);
                break;
            // No extra action is taken; an AlertDialog button closes the dialog on its own.
            case Dialog.BUTTON_NEGATIVE:
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {

        return new AlertDialog.Builder(getActivity(), NightModeController.getInstance().isNightMode() ? R.style.AppDialogNight : R.style.AppDialogDay)
                .setMessage(R.string.dialog_you_need_to_register_first)
                .setPositiveButton(R.string.btn_register_short, this)
                .setNegativeButton(android.R.string.cancel, this)
                .create();
    }
}
