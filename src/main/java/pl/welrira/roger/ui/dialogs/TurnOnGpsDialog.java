/*
 * Asks the user to turn on location and, on confirm, opens the system location settings screen
 * with slide animations. The request is started on the hosting activity, so the result comes back
 * to the activity's onActivityResult under GPS_TURN_ON_DIALOG_REQUEST. Cancel only closes the
 * dialog, and back presses and outside taps do not dismiss it.
 */
package pl.welrira.roger.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import pl.tellezo.android.utils.widget.dialogs.BetterDialogFragment;
import pl.welrira.roger.utils.NightModeController;
import pl.welrira.rysiek.R;

public class TurnOnGpsDialog extends BetterDialogFragment
        implements DialogInterface.OnClickListener {

    /**
     * The hosting activity must compare its result request code with this value to recognise the
     * return from settings.
     */
    public static final int GPS_TURN_ON_DIALOG_REQUEST = 1023;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        int theme = NightModeController.getInstance().isNightMode() ? R.style.AppDialogNight : R.style.AppDialogDay;
        AlertDialog dialog = new AlertDialog.Builder(getActivity(), theme)
                .setMessage(R.string.dialog_turn_on_gps)
                .setPositiveButton(R.string.btn_turn_on, this)
                .setNegativeButton(android.R.string.cancel, this)
                .setCancelable(false)
                .create();

        // DialogFragment applies its own cancelable flag to the dialog it shows, overriding the
        // builder's setting. So the flag is set here too, to keep back presses from closing it.
        this.setCancelable(false);

        return dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        if (which == DialogInterface.BUTTON_POSITIVE) {
            Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);

            Bundle transition = ActivityOptionsCompat.makeCustomAnimation(
                    getContext(),
                    R.anim.slide_in,
                    R.anim.slide_out
            ).toBundle();

            // Started through the activity rather than the fragment, so the fragment's
            // onActivityResult is not the one called.
            ActivityCompat.startActivityForResult(
                    getActivity(),
                    intent,
                    GPS_TURN_ON_DIALOG_REQUEST,
                    transition
            );
        }
    }

    public static TurnOnGpsDialog create() {
        return new TurnOnGpsDialog();
    }
}
