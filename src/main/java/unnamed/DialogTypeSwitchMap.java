/*
 * Maps DialogType ordinals to the case numbers 1 to 3 for switch statements, filled once when the
 * class loads; any constant not listed keeps the default 0.
 */
package unnamed;

import pl.welrira.roger.ui.views.floating.FloatingDialogLayerCompound.DialogType;

public abstract class DialogTypeSwitchMap {

    public static final int[] $SwitchMap$pl$welrira$roger$ui$views$floating$FloatingDialogLayerCompound$DialogType;

    static {
        int[] iArr = new int[DialogType.values().length];
        $SwitchMap$pl$welrira$roger$ui$views$floating$FloatingDialogLayerCompound$DialogType = iArr;
        // Each assignment has its own try so that a constant missing at run time, which raises
        // NoSuchFieldError, leaves its slot at 0 without skipping the others.
        try {
            iArr[DialogType.AUTOSTART_GOODBYE.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$pl$welrira$roger$ui$views$floating$FloatingDialogLayerCompound$DialogType[DialogType.AUTOSTART_SECURITY.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$pl$welrira$roger$ui$views$floating$FloatingDialogLayerCompound$DialogType[DialogType.AUTOSTART_ACCEPTDECLINE.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
    }
}
