/*
 * Asks whether the user accepts the terms, with yes, no and a button that opens the terms web
 * page. create stores a terms id in the arguments under key "a", and onActivityCreated copies it
 * into termsId. A yes click passes that id to the hosting activity, but only if the activity
 * implements OnTermsAccceptedListener. The dialog theme follows the night-mode setting read when
 * the dialog is built.
 */
package pl.welrira.roger.ui.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import pl.tellezo.android.utils.widget.dialogs.BetterDialogFragment;
import pl.welrira.roger.utils.NightModeController;
import pl.welrira.rysiek.R;

public class TermsDialog extends BetterDialogFragment implements DialogInterface.OnClickListener {

    /**
     * Holds -1 until onActivityCreated copies the id from the arguments.
     */
    public int termsId = -1;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        int theme = NightModeController.getInstance().isNightMode() ?
                R.style.AppDialogNight : R.style.AppDialogDay;

        return new AlertDialog.Builder(getActivity(), theme)
                .setMessage(R.string.dialog_terms_question)
                .setPositiveButton(R.string.btn_yes, this)
                .setNegativeButton(R.string.btn_no, this)
                .setNeutralButton(R.string.btn_read, this)
                .create();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Instances made through create always carry key "a"; without it getInt would give 0.
        termsId = getArguments().getInt("a");
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                FragmentActivity activity = getActivity();
                // The listener is looked up on the activity at each click rather than kept in a
                // field. A host that does not implement the interface gets no callback.
                if (activity instanceof OnTermsAccceptedListener) {
                    ((OnTermsAccceptedListener) activity).onTermsAccepted(termsId);
                }
                break;

            // The negative button has no case, so "no" only closes the dialog.
            case DialogInterface.BUTTON_NEUTRAL:
                // Opens the terms URL from resources in whatever app handles ACTION_VIEW; the
                // dialog still closes afterwards as usual for an alert button.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.terms_url)));
                startActivity(intent);
                break;
        }
    }

    public static TermsDialog create(int termsId) {
        TermsDialog termsDialog = new TermsDialog();
        Bundle args = new Bundle();
        args.putInt("a", termsId);
        termsDialog.setArguments(args);

        return termsDialog;
    }

    public interface OnTermsAccceptedListener {
        void onTermsAccepted(int termsId);
    }
}
