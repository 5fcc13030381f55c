/*
 * Row kinds for the settings list; each value equals its ordinal, which SettingAdapter relies on
 * when indexing values().
 */
package pl.welrira.roger.settings;

public enum SettingType {
    HEADER(0),
    CHECKBOX(1),
    SELECT(2),
    ACTIVITY_STARTER(3),
    BUTTON(4),
    SEEKBAR(5);

    public final int value;

    private SettingType(final int value) {
        this.value = value;
    }

    public int intType() {
        return this.value;
    }
}
