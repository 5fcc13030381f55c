/*
 * Serves as both the button's click handler and the dialog's tick handler. onClick loads the
 * stored distances into chosen, builds the checked array from them and shows the dialog. Each tick
 * then adds or removes a distance in chosen, and the OK handler, SettingClickListener2, receives
 * that same set. The ticks depend on onClick having run first, because chosen is null before that.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.Set;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.ui.activities.SettingsSoundsActivity;
import pl.welrira.roger.utils.NightModeController;
import pl.welrira.rysiek.R;

/**
 * Opens the choice of the distances at which a warning is announced (at the warning, 200 m, 500 m, 1 km). The
 * ticked distances are saved when the dialog is confirmed.
 */
public final class WarningFrequencyClickListener implements View.OnClickListener, DialogInterface.OnMultiChoiceClickListener {
    /** The distances in metres, as the preference stores them. */
    public static final String[] DISTANCES = {"0", "200", "500", "1000"};

    public final SettingsSoundsActivity activity;
    public final AppPreferences preferences;
    /**
     * Null until the first click. The same reference goes to the OK handler, so ticks made later
     * are what it saves.
     */
    public Set<String> chosen;

    public WarningFrequencyClickListener(SettingsSoundsActivity activity, AppPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public final void onClick(View view) {
        chosen = preferences.getDistantMessagesEnabled();
        boolean[] checked = new boolean[DISTANCES.length];
        // Item i of the dialog must mean DISTANCES[i], so the names array and this array must stay
        // in the same order. For example, a stored set of "200" and "1000" ticks items 1 and 3,
        // counting from 0.
        for (int i = 0; i < DISTANCES.length; i++) {
            checked[i] = chosen.contains(DISTANCES[i]);
        }
        AlertDialog dialog = new AlertDialog.Builder(activity, NightModeController.getInstance().isNightMode()
                ? R.style.AppDialogNight : R.style.AppDialogDay)
                .setTitle(R.string.setting_warning_frequency)
                .setMultiChoiceItems(R.array.warning_frequency_names, checked, this)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
        // getButton only works after show. Replacing the button's click listener stops the dialog
        // from closing automatically on OK, which is why SettingClickListener2 receives the
        // dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new SettingClickListener2(preferences, chosen, dialog, 1));
    }

    @Override
    public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
        // which is the item's position and indexes DISTANCES the same way the checked array does.
        if (isChecked) {
            chosen.add(DISTANCES[which]);
        } else {
            chosen.remove(DISTANCES[which]);
        }
    }
}
