/*
 * Handles a dialog button or list row by kind. Kind 1 opens the system location settings, kind 2
 * makes the tapped row the spinner's selection and shows its text, and every other kind, 0
 * included, does nothing.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import pl.welrira.roger.ui.views.TextSpinner;

/**
 * Click in a dialog, by kind: 0 a row of the feed history (the list closes by itself); 1 the "GPS is off" notice's
 * button, which opens the location settings; 2 a row of a text spinner's list, which becomes its selection.
 */
public final class AdapterClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public AdapterClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            // The dialog must be a Dialog, because its context is what starts the settings screen.
            case 1:
                ((Dialog) dialog).getContext().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                return;
            case 2: {
                TextSpinner spinner = (TextSpinner) target;
                // which is the tapped row's index. It is stored before getSelectedItem reads the
                // selection back, and a null item clears the text.
                spinner.selectedPosition = which;
                Object item = spinner.getSelectedItem();
                spinner.setText(item == null ? null : item.toString());
                return;
            }
            default:
        }
    }
}
