/*
 * Asks whether the user wants to rate the app, with yes, no and later buttons. Yes, no and a
 * cancel all set the rated flag in AppPreferences. Yes also opens the app's store details page.
 * Later leaves the flag unset and records the current time as the last postponement.
 */
package pl.welrira.roger.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import pl.tellezo.android.utils.widget.dialogs.BetterDialogFragment;
import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.utils.NightModeController;
import pl.welrira.roger.utils.PlayUtils;
import pl.welrira.rysiek.R;

public class RateDialog extends BetterDialogFragment implements DialogInterface.OnClickListener {
    @Override
    public void onCancel(final DialogInterface dialog) {
        super.onCancel(dialog);
        AppPreferences.getInstance().setIsAppRated(true);
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        switch (which) {
            case Dialog.BUTTON_POSITIVE: {
                // The flag is stored before the store page opens, so it is kept even if the user
                // leaves the app here.
                AppPreferences.getInstance().setIsAppRated(true);
                PlayUtils.showAppDetails(getActivity());
                break;
            }
            case Dialog.BUTTON_NEGATIVE: {
                AppPreferences.getInstance().setIsAppRated(true);
                break;
            }
            case Dialog.BUTTON_NEUTRAL: {
                // Stores the current epoch milliseconds and leaves the rated flag false, so the
                // prompt remains eligible later.
                AppPreferences.getInstance().setLastRateDelay(System.currentTimeMillis());
                break;
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        return new AlertDialog.Builder(getActivity(), NightModeController.getInstance().isNightMode() ? R.style.AppDialogNight : R.style.AppDialogDay)
                .setMessage(R.string.dialog_rate_question)
                .setPositiveButton(R.string.btn_yes, this)
                .setNegativeButton(R.string.btn_no, this)
                .setNeutralButton(R.string.btn_later, this)
                .create();
    }
}
