/*
 * Shows a single-button alert saying video cannot be recorded because the required resolution is
 * not supported. Its style follows the current night-mode setting.
 */
package pl.welrira.roger.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import pl.tellezo.android.utils.widget.dialogs.BetterDialogFragment;
import pl.welrira.roger.utils.NightModeController;
import pl.welrira.rysiek.R;

public class CameraNoRequirecResolutionDialog extends BetterDialogFragment implements DialogInterface.OnClickListener {

    public static CameraNoRequirecResolutionDialog create() {
        return new CameraNoRequirecResolutionDialog();
    }

    /**
     * Only the positive (OK) button is handled, and it just dismisses the dialog.
     */
    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        switch (which) {
            case Dialog.BUTTON_POSITIVE:
                dialogInterface.dismiss();
                break;
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {

        // The night or day dialog style is chosen once, when the dialog is built.
        return new AlertDialog.Builder(getActivity(), NightModeController.getInstance().isNightMode() ? R.style.AppDialogNight : R.style.AppDialogDay)
                .setMessage(R.string.error_cant_record_video_required_resolution_not_supported)
                .setPositiveButton(android.R.string.ok, this)
                .create();
    }
}
