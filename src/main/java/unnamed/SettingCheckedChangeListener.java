/*
 * Connects a CompoundButton to its Setting. When the button's new state differs from the
 * setting's, the setting's listener decides: with no listener, or one that accepts, the state is
 * written to setting.isChecked; a refusal resets the button.
 */
package unnamed;

import android.widget.CompoundButton;

import pl.welrira.roger.settings.Setting;
import pl.welrira.roger.settings.SettingAdapter;

/**
 * Switch of a settings row: hands the new state to the row's listener; a change the listener refuses is undone.
 */
public final class SettingCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingAdapter adapter;
    public final Setting setting;
    public final int position;

    public SettingCheckedChangeListener(SettingAdapter adapter, Setting setting, int position) {
        this.adapter = adapter;
        this.setting = setting;
        this.position = position;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // This also ends the loop: button.setChecked in the refusal branch calls this again with
        // the setting's own state, which then matches.
        if (setting.isChecked == isChecked) {
            return;
        }
        // The row's listener gets null for both value and view holder.
        if (setting.listener == null || setting.listener.onSettingChanged(isChecked, null, null, setting)) {
            setting.isChecked = isChecked;
        } else {
            button.setChecked(setting.isChecked);
        }
    }
}
