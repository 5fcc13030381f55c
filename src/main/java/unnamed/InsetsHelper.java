/*
 * Builds a platform Insets from left, top, right and bottom, in that order.
 */
package unnamed;

import android.graphics.Insets;

import androidx.annotation.DoNotInline;

public abstract class InsetsHelper {
    @DoNotInline
    public static Insets of(int i, int i1, int i2, int i3) {
        return Insets.of(i, i1, i2, i3);
    }
}
