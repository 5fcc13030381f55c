/*
 * Settings screen for Bluetooth autostart, built as three rows from AppPreferences on a
 * SettingAdapter; the second and third rows are enabled only while autostart is on.
 * pendingAutostart holds an autostart choice that waits for the overlay permission. onResume
 * applies it, turning autostart on only if overlays are allowed, while a negative answer or
 * cancelling a dialog reverts it to off. The pending value survives recreation through the bundle
 * and hides the floating icon while it is set.
 */
package pl.welrira.roger.ui.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.ListView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import pl.tellezo.android.utils.widget.dialogs.BetterDialogFragment;
import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.analytics.AnalyticsTracking;
import pl.welrira.roger.settings.Setting;
import pl.welrira.roger.settings.SettingAdapter;
import pl.welrira.roger.settings.SettingType;
import pl.welrira.rysiek.R;

import unnamed.AddDevicesSettingListener;
import unnamed.BluetoothAutostartSettingListener;
import unnamed.RunInBackgroundSettingListener;

public class BluetoothSettingActivity extends BaseActivity {

    public static final int NO_FLAGS = 0x0;
    public ListView settingsListView;

    /**
     * Null means nothing is pending; a Boolean is used so that pending false and no pending value
     * can be told apart.
     */
    public Boolean pendingAutostart;

    public static Intent createIntent(Context context) {
        return new Intent(context, BluetoothSettingActivity.class);
    }

    public final void revertPendingAutostart() {
        // Acts only while a choice is pending: it clears the choice, forces autostart off in
        // preferences, then rebuilds the rows so their enabled state follows.
        if (pendingAutostart != null) {
            pendingAutostart = null;
            AppPreferences.getInstance().setBluetoothAutostartEnabled(false);
            refreshSettings();
        }
    }

    /**
     * Reads preferences at call time, so after any preference change the list must be rebuilt
     * through refreshSettings to show it.
     */
    public final List buildSettings() {
        AppPreferences preferences = AppPreferences.getInstance();
        List settings = new ArrayList();

        settings.add(new Setting()
                .setTextRes(R.string.setting_bluetooth_autostart)
                .setDetailsRes(R.string.setting_bluetooth_autostart_details)
                .setIsChecked(preferences.isBluetoothAutostartEnabled())
                .setOnSettingChangedListener(new BluetoothAutostartSettingListener(this, preferences, 0)));

        settings.add(new Setting()
                .setTextRes(R.string.setting_bluetooth_add_devices)
                .setEnabled(preferences.isBluetoothAutostartEnabled())
                .setDetailsRes(R.string.setting_bluetooth_add_devices_details)
                .setOnSettingChangedListener(new AddDevicesSettingListener(0))
                .setType(SettingType.ACTIVITY_STARTER)
                .setIntent(BluetoothDevicesActivity.createIntent(this)));

        settings.add(new Setting()
                .setTextRes(R.string.setting_bluetooth_run_in_background)
                .setDetailsRes(R.string.setting_bluetooth_run_in_background_details)
                .setIsChecked(preferences.isBluetoothAutostartRunInBackground())
                .setEnabled(preferences.isBluetoothAutostartEnabled())
                .setOnSettingChangedListener(new RunInBackgroundSettingListener(preferences, 0)));

        return settings;
    }

    public final void refreshSettings() {
        // A new adapter over freshly built settings is set on each refresh.
        settingsListView.setAdapter(new SettingAdapter(this, buildSettings(), settingsListView));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter, R.anim.leave);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reuses the Bluetooth devices layout and its list and empty-view ids.
        setContentView(R.layout.activity_bluetooth_devices);
        AnalyticsTracking.getInstance().sendScreenEvent(AnalyticsTracking.compilePath("activity_settings_bluetooth"));

        // containsKey separates a missing entry, which stays null, from a stored false.
        if (savedInstanceState != null && savedInstanceState.containsKey("args.pending.autostart.bt")) {
            pendingAutostart = savedInstanceState.getBoolean("args.pending.autostart.bt");
        } else {
            pendingAutostart = null;
        }

        settingsListView = findViewById(R.id.bluetooth_devices_list_view);
        settingsListView.setEmptyView(findViewById(R.id.bluetooth_devices_empty_list_textview));

        settingsListView.setAdapter(new SettingAdapter(this, buildSettings(), settingsListView));
    }

    @Override
    public void onDialogButtonClick(BetterDialogFragment dialog, String dialogTag, int which) {
        // Positive opens the overlay permission screen and keeps the pending choice for onResume
        // to apply; negative reverts it. Other buttons and other tags do nothing.
        if ("PERMISSION_DRAW_OVERLAYS_DIALOG".equals(dialogTag)) {
            if (which == Dialog.BUTTON_POSITIVE) {
                startActivity(EnableOverlaysActivity.createInternalIntent(this));
            } else if (which == Dialog.BUTTON_NEGATIVE) {
                revertPendingAutostart();
            }
        }
    }

    @Override
    public void onDialogCancel(BetterDialogFragment dialog, String dialogTag) {
        super.onDialogCancel(dialog, dialogTag);
        // Cancelling any dialog reverts the pending choice, whatever its tag.
        revertPendingAutostart();
    }

    @Override
    public void onDialogDismiss(BetterDialogFragment dialog, String dialogTag) {
        super.onDialogDismiss(dialog, dialogTag);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Applies the same restore rule as onCreate, so either path leaves pendingAutostart
        // consistent with the bundle.
        if (savedInstanceState != null && savedInstanceState.containsKey("args.pending.autostart.bt")) {
            pendingAutostart = savedInstanceState.getBoolean("args.pending.autostart.bt");
        } else {
            pendingAutostart = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pendingAutostart != null) {
            // Example: pending true with overlays allowed stores true; pending true without
            // overlays stores false; pending false always stores false. The choice is then
            // cleared.
            AppPreferences.getInstance().setBluetoothAutostartEnabled(Settings.canDrawOverlays(this) && pendingAutostart);
            pendingAutostart = null;
        }

        // The rows are rebuilt on every resume so they reflect any preference change made
        // elsewhere.
        refreshSettings();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Only written when something is pending, so a missing key restores to null.
        if (pendingAutostart != null) {
            outState.putBoolean("args.pending.autostart.bt", pendingAutostart);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean shouldNotShowFloatingIcon() {
        // Keeps the floating icon from starting while the user leaves for the overlay permission
        // screen with a choice pending.
        return pendingAutostart != null;
    }
}
