package pl.welrira.roger.settings;

/**
 * Start display callback taking a Boolean value.
 */
public interface Setting$OnSettingDisplayedAtStartListener {
    void onSettingDisplayedAtStartListener(Boolean displayValue);
}
