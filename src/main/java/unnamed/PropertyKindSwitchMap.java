/*
 * Builds a table that maps each PropertyKind constant's ordinal to a case number from 1 to 5, for
 * use in switch statements. The array is sized from values() at run time, so it follows the enum
 * as loaded. Any slot left unset stays 0.
 */
package unnamed;

import com.sun.xml.bind.v2.model.core.PropertyKind;

public abstract class PropertyKindSwitchMap {
    public static final int[] $SwitchMap$com$sun$xml$bind$v2$model$core$PropertyKind = new int[PropertyKind.values().length];

    static {
        // Each assignment is wrapped separately, so a constant that is missing at run time leaves
        // only its own slot at 0 instead of failing class initialization.
        try {
            $SwitchMap$com$sun$xml$bind$v2$model$core$PropertyKind[PropertyKind.ATTRIBUTE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sun$xml$bind$v2$model$core$PropertyKind[PropertyKind.VALUE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sun$xml$bind$v2$model$core$PropertyKind[PropertyKind.ELEMENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sun$xml$bind$v2$model$core$PropertyKind[PropertyKind.REFERENCE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$sun$xml$bind$v2$model$core$PropertyKind[PropertyKind.MAP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
