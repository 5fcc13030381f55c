package pl.welrira.roger.settings;

/**
 * Change callback for a Setting, with the row holder it came from.
 */
public interface Setting$OnSettingChangedListener {
    boolean onSettingChanged(Boolean isChecked, Object value, SettingAdapter$ViewHolder viewHolder, Setting setting);
}
