/*
 * Opens the row's intent from the activity passed as the value, plays the slide transition and
 * returns true. The screen is started with startActivity, so no result comes back.
 */
package unnamed;

import android.app.Activity;

import pl.welrira.roger.settings.Setting;
import pl.welrira.roger.settings.SettingAdapter;
import pl.welrira.rysiek.R;

/**
 * The "devices" row of the Bluetooth settings: opens the list of paired devices (the row's intent) from the
 * activity given as the value.
 */
public final class AddDevicesSettingListener implements Setting.OnSettingChangedListener {
    public final int kind;

    public AddDevicesSettingListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean onSettingChanged(Boolean isChecked, Object value, SettingAdapter.ViewHolder viewHolder, Setting setting) {
        if (!(value instanceof Activity) || setting == null || setting.intent == null) {
            // Nothing starts when the value is not an activity or the row has no intent.
            return false;
        }
        Activity activity = (Activity) value;
        activity.startActivity(setting.intent);
        activity.overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
        return true;
    }
}
