/*
 * Holds two lookup tables that turn enum constants into fixed case numbers. Setting.SeekBarType
 * maps SLOWDOWN, PING and NONE to 1 to 3, and SettingType maps its six listed kinds, HEADER
 * through SEEKBAR, to 1 to 6. A switch reads table[value.ordinal()]; slots for constants not
 * listed stay 0 and match no case.
 */
package unnamed;

import pl.welrira.roger.settings.Setting;
import pl.welrira.roger.settings.SettingType;

public abstract class SettingSwitchMaps {
    public static final int[] $SwitchMap$pl$welrira$roger$settings$Setting$SeekBarType = new int[Setting.SeekBarType.values().length];
    /**
     * Assigned inside the static block after the seek-bar table is filled, and sized by
     * SettingType's constant count at load time.
     */
    public static final int[] $SwitchMap$pl$welrira$roger$settings$SettingType;

    static {
        try {
            // A NoSuchFieldError for one constant is swallowed so that only its slot stays 0; e.g.
            // the SEEKBAR slot still gets 6.
            $SwitchMap$pl$welrira$roger$settings$Setting$SeekBarType[Setting.SeekBarType.SLOWDOWN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$pl$welrira$roger$settings$Setting$SeekBarType[Setting.SeekBarType.PING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$pl$welrira$roger$settings$Setting$SeekBarType[Setting.SeekBarType.NONE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$pl$welrira$roger$settings$SettingType = new int[SettingType.values().length];
        try {
            $SwitchMap$pl$welrira$roger$settings$SettingType[SettingType.HEADER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$pl$welrira$roger$settings$SettingType[SettingType.CHECKBOX.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$pl$welrira$roger$settings$SettingType[SettingType.SELECT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$pl$welrira$roger$settings$SettingType[SettingType.ACTIVITY_STARTER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$pl$welrira$roger$settings$SettingType[SettingType.BUTTON.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$pl$welrira$roger$settings$SettingType[SettingType.SEEKBAR.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}
