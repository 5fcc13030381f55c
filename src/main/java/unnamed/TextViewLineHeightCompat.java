/*
 * Sets a TextView's line height in the given dimension unit through a non-inlined static call,
 * where the height must be zero or more.
 */
package unnamed;

import android.widget.TextView;

import androidx.annotation.DoNotInline;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;

public abstract class TextViewLineHeightCompat {
    @DoNotInline
    public static void setLineHeight(@NonNull TextView view, int unit, @FloatRange(from = 0.0) float lineHeight) {
        view.setLineHeight(unit, lineHeight);
    }
}
