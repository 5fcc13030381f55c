/*
 * Shows past text feed messages as a list, or a short notice with one OK button when there are
 * none. create puts the array into the arguments under "a", and onCreate reads it back into
 * messages. onCreateDialog then picks between the two dialog forms from the array's length.
 */
package pl.welrira.roger.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AlertDialog;

import pl.tellezo.android.utils.widget.dialogs.BetterDialogFragment;
import pl.welrira.roger.utils.NightModeController;
import pl.welrira.rysiek.R;

import unnamed.AdapterClickListener;

public class TextFeedHistoryDialog extends BetterDialogFragment {

    public String[] messages;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With the instance retained, messages survive configuration changes. The arguments are
        // read again only when onCreate runs.
        setRetainInstance(true);
        messages = getArguments().getStringArray("a");
    }

    public static TextFeedHistoryDialog create(String[] messages) {
        Bundle arguments = new Bundle();
        arguments.putStringArray("a", messages);

        TextFeedHistoryDialog dialog = new TextFeedHistoryDialog();
        dialog.setArguments(arguments);

        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // An empty array gets the plain message dialog instead of an empty list.
        if (messages.length == 0) {
            int theme = NightModeController.getInstance().isNightMode() ?
                    R.style.AppDialogNight : R.style.AppDialogDay;
            return new AlertDialog.Builder(getActivity(), theme)
                    .setMessage(getString(R.string.dialog_no_feed_messages))
                    .setPositiveButton(android.R.string.ok, null)
                    .create();
        } else {
            // Each message becomes one row in the text_dialog_compat layout, in array order.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.text_dialog_compat);
            adapter.addAll(messages);
            int theme = NightModeController.getInstance().isNightMode() ?
                    R.style.AppDialogNight : R.style.AppDialogDay;

            return new AlertDialog.Builder(getActivity(), theme)
                    .setAdapter(adapter, new AdapterClickListener(this, 0))
                    .setPositiveButton(android.R.string.ok, null)
                    .create();
        }
    }

}
