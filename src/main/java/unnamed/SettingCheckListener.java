/*
 * Both a settings switch listener and the write-settings permission callback. The constructor
 * fixes what target is: the SettingsActivity for kind 0, the TrafficModeController for kind 1. A
 * kind that does not match its target fails the cast.
 */
package unnamed;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.settings.Setting;
import pl.welrira.roger.settings.SettingAdapter;
import pl.welrira.roger.ui.activities.SettingsActivity;
import pl.welrira.roger.ui.activities.permission.WriteSettingsPermissionGrantedAction;
import pl.welrira.roger.utils.TrafficModeController;

/**
 * Switch row listener: kind 0 turns adaptive brightness on or off, which needs the permission to change system
 * settings (without it the row stays as it was and the permission helper asks for it; the helper then switches the
 * preference on the way back); kind 1 turns the traffic layer on or off.
 */
public final class SettingCheckListener implements Setting.OnSettingChangedListener, WriteSettingsPermissionGrantedAction {
    public final int kind;
    public final Object target;
    public boolean checked;

    public SettingCheckListener(SettingsActivity activity, int kind) {
        this.kind = kind;
        this.target = activity;
    }

    public SettingCheckListener(TrafficModeController trafficModeController, int kind) {
        this.kind = kind;
        this.target = trafficModeController;
    }

    @Override
    public final boolean onSettingChanged(Boolean isChecked, Object value, SettingAdapter.ViewHolder viewHolder, Setting setting) {
        if (isChecked == null) {
            return false;
        }
        // Saved so that perform, run once the permission is granted, writes the state the user
        // asked for.
        checked = isChecked;
        if (kind == 0) {
            ((SettingsActivity) target).getPermissionHelper().ensureWriteSettingsPermission(this);
            // True only when the preference already holds the requested state. For example, when
            // the preference is off and the user turns it on, this returns false and
            // SettingCheckedChangeListener puts the switch back.
            return AppPreferences.getInstance().isAdaptiveUserBrightness() == isChecked;
        }
        ((TrafficModeController) target).setTrafficEnabled(isChecked);
        return true;
    }

    @Override
    public final void perform() {
        AppPreferences.getInstance().setAdaptiveUserBrightness(checked);
    }
}
