/*
 * Switch row listener with two constructors. One takes the activity, the NightModeController and a
 * kind chosen by the caller; the other takes the preferences and a set of ids and always gives
 * kind 0. A null isChecked is refused. Any kind other than 1 runs the warning-type branch.
 */
package unnamed;

import java.util.Set;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.settings.Setting;
import pl.welrira.roger.settings.SettingAdapter;
import pl.welrira.roger.ui.activities.SettingsActivity;
import pl.welrira.roger.utils.NightModeController;

/**
 * Switch row listener: kind 1 turns night mode on or off and recreates the settings screen in the new theme; the
 * warning-type form turns the sounds of all warning types of one name on or off.
 */
public final class SettingToggleListener implements Setting.OnSettingChangedListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    public SettingToggleListener(SettingsActivity activity, NightModeController nightModeController, int kind) {
        this.kind = kind;
        this.target = activity;
        this.argument = nightModeController;
    }

    public SettingToggleListener(AppPreferences preferences, Set<Integer> warningTypeIds) {
        this.kind = 0;
        this.target = preferences;
        this.argument = warningTypeIds;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final boolean onSettingChanged(Boolean isChecked, Object value, SettingAdapter.ViewHolder viewHolder, Setting setting) {
        if (isChecked == null) {
            return false;
        }
        switch (kind) {
            case 1:
                NightModeController nightModeController = (NightModeController) argument;
                nightModeController.setNightMode(isChecked);
                // the controller refuses changes while they are disabled
                if (nightModeController.isNightMode() != isChecked) {
                    return false;
                }
                // This is reached only when the controller took the change. The row is committed
                // first, and then the screen is rebuilt in the new theme.
                setting.isChecked = isChecked;
                ((SettingsActivity) target).recreate();
                return true;
            default:
                AppPreferences preferences = (AppPreferences) target;
                // Every id in the set gets the same state, so one row stands for several warning
                // types; an empty set changes only the row.
                for (int id : (Set<Integer>) argument) {
                    preferences.setIsWarningTypeOn(id, isChecked);
                }
                setting.isChecked = isChecked;
                // SettingCheckedChangeListener sets the same value again after this returns true.
                return true;
        }
    }
}
