/*
 * Static pass-throughs to TypedArray's changing-configurations and per-index type queries, kept
 * out of callers' code by DoNotInline.
 */
package unnamed;

import android.content.res.TypedArray;

import androidx.annotation.DoNotInline;

public abstract class TypedArrayHelper {

    @DoNotInline
    public static int getChangingConfigurations(TypedArray typedArray) {
        return typedArray.getChangingConfigurations();
    }

    @DoNotInline
    public static int getType(TypedArray typedArray, int index) {
        return typedArray.getType(index);
    }
}
