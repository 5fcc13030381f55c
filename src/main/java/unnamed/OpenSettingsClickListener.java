/*
 * Closes its dialog first, then opens a settings activity from NavigationActivity, using that
 * activity class's createIntent.
 */
package unnamed;

import android.content.DialogInterface;

import pl.welrira.roger.ui.activities.NavigationActivity;
import pl.welrira.roger.ui.activities.SettingsActivity;
import pl.welrira.roger.ui.activities.SettingsRecorderActivity;

/**
 * Dialog button that opens a settings screen from the drive screen: kind 2 the recorder's (where the rotation size
 * that ran out of space is set), any other kind the main settings.
 */
public final class OpenSettingsClickListener implements DialogInterface.OnClickListener {
    public final NavigationActivity activity;
    public final int kind;

    public OpenSettingsClickListener(NavigationActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Dismissed before the new screen starts, so the dialog doesn't stay open behind it.
        dialog.dismiss();
        // Only kind 2 opens the recorder settings. Kinds 0 and 3, for example, both open the main
        // settings.
        activity.startActivity(kind == 2 ? SettingsRecorderActivity.createIntent(activity) : SettingsActivity.createIntent(activity));
    }
}
