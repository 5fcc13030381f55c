/*
 * Setting listener that decides whether a change to the Bluetooth autostart switch is stored. A
 * null value is refused. Turning the switch on without overlay permission is also refused: the
 * choice is marked pending on the activity and a yes/no dialog tagged for that permission is
 * shown, leaving the activity to finish the job. Otherwise the preference is written, Bluetooth
 * permission is requested when turning on, and the list is redrawn.
 */
package unnamed;

import android.provider.Settings;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.settings.Setting;
import pl.welrira.roger.settings.SettingAdapter;
import pl.welrira.roger.ui.activities.BluetoothSettingActivity;
import pl.welrira.rysiek.R;

import pl.tellezo.android.utils.widget.dialogs.DialogUtils;

/**
 * The Bluetooth autostart switch. Turning it on needs the Bluetooth permission and the permission to draw over other
 * apps: without the latter the choice waits (pendingAutostart) while the user is asked to grant it; the screen
 * settles it when the user comes back.
 */
public final class BluetoothAutostartSettingListener implements Setting.OnSettingChangedListener {
    public final BluetoothSettingActivity activity;
    public final AppPreferences preferences;
    public final int kind;

    public BluetoothAutostartSettingListener(BluetoothSettingActivity activity, AppPreferences preferences, int kind) {
        this.activity = activity;
        this.preferences = preferences;
        this.kind = kind;
    }

    @Override
    public final boolean onSettingChanged(Boolean isChecked, Object value, SettingAdapter.ViewHolder viewHolder, Setting setting) {
        if (isChecked == null) {
            return false;
        }
        if (isChecked && !Settings.canDrawOverlays(activity)) {
            activity.pendingAutostart = true;
            DialogUtils.createOkCancelDialog(activity.getText(R.string.bt_autostart_not_working_message),
                    activity.getText(R.string.btn_yes), activity.getText(R.string.btn_no))
                    .show(activity.getSupportFragmentManager(), DialogUtils.PERMISSION_DRAW_OVERLAYS);
            // False reports that the change did not go through; the stored preference is left as
            // it was.
            return false;
        }
        preferences.setBluetoothAutostartEnabled(isChecked);
        if (isChecked) {
            activity.getPermissionHelper().askForBluetoothPermissions();
        }
        // The list is redrawn after the write so that the switch shows the stored value.
        activity.refreshSettings();
        return true;
    }
}
