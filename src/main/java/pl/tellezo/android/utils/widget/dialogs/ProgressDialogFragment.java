/*
 * Shows an indeterminate ProgressDialog whose message and indicator style are kept in public
 * fields, set through the setters before the dialog is built. onCreateDialog builds the dialog
 * from those fields. onSaveInstanceState writes them to the bundle, so a recreated fragment
 * restores them before building again.
 */
package pl.tellezo.android.utils.widget.dialogs;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import pl.welrira.roger.utils.NightModeController;
import pl.welrira.rysiek.R;

/**
 * Dialog window with a message and an indeterminate progress indicator (spinner or bar).
 */
@SuppressWarnings("deprecation")
public class ProgressDialogFragment extends BetterDialogFragment {
    /**
     * Keys of the saved-state bundle, prefixed with the class name so they stay apart from other
     * keys in the same bundle.
     */
    public static final String ARGS_MESSAGE_KEY = ProgressDialogFragment.class.getName() + ".args_message";
    public static final String ARGS_PROGRESS_STYLE_KEY = ProgressDialogFragment.class.getName() + ".args_progress_style";

    public CharSequence message = null;
    public int progressStyle = ProgressDialog.STYLE_SPINNER;

    /**
     * @return new {@linkplain ProgressDialogFragment} instance with no message and a spinner
     */
    public static ProgressDialogFragment create() {
        return new ProgressDialogFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // On recreation the fields start again from their defaults, so they are refilled from the
        // saved bundle. A first creation keeps what the setters stored.
        if (savedInstanceState != null) {
            message = savedInstanceState.getCharSequence(ARGS_MESSAGE_KEY);
            progressStyle = savedInstanceState.getInt(ARGS_PROGRESS_STYLE_KEY);
        }
        // The theme follows the night mode at the moment of creation, so a later switch shows only
        // when the dialog is built again.
        ProgressDialog dialog = new ProgressDialog(getActivity(),
                NightModeController.getInstance().isNightMode() ? R.style.AppDialogNight : R.style.AppDialogDay);
        dialog.setProgressStyle(progressStyle);
        dialog.setIndeterminate(true);
        dialog.setMessage(message);
        return dialog;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putCharSequence(ARGS_MESSAGE_KEY, message);
        savedInstanceState.putInt(ARGS_PROGRESS_STYLE_KEY, progressStyle);
    }

    /**
     * Sets text of the dialog
     */
    public void setMessage(CharSequence message) {
        // The field is read only in onCreateDialog, so a dialog already shown keeps its old text.
        this.message = message;
    }

    /**
     * Sets the style of the progress indicator: {@code ProgressDialog.STYLE_SPINNER} or
     * {@code ProgressDialog.STYLE_HORIZONTAL}
     */
    public void setProgressStyle(int progressStyle) {
        this.progressStyle = progressStyle;
    }
}
