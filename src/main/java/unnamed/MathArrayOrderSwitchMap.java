/*
 * Holds a lookup table from OrderDirection ordinals to small switch codes: INCREASING maps to 1,
 * DECREASING maps to 2, and any other constant stays 0.
 */
package unnamed;

import org.apache.commons.math3.util.MathArrays;

public abstract class MathArrayOrderSwitchMap {
    public static final int[] order;

    static {
        // The table is sized to the enum as loaded at run time. Each entry is guarded by
        // NoSuchFieldError, so a missing constant leaves its slot at 0.
        int[] iArr = new int[MathArrays.OrderDirection.values().length];
        order = iArr;
        try {
            iArr[MathArrays.OrderDirection.INCREASING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            order[MathArrays.OrderDirection.DECREASING.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
    }

}
