/*
 * Static pass-through to AccessibilityRecord.setSource for a virtual descendant id; DoNotInline
 * keeps the platform call from being inlined into callers.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityRecord;

import androidx.annotation.DoNotInline;

public abstract class AccessibilityRecordHelper {

    @DoNotInline
    public static void setSource(AccessibilityRecord accessibilityRecord, View virtualView, int virtualDecendantId) {
        accessibilityRecord.setSource(virtualView, virtualDecendantId);
    }
}
