/*
 * Static pass-throughs that read and write an AccessibilityRecord's maximum horizontal and
 * vertical scroll offsets. @DoNotInline keeps each platform call in its own method instead of
 * being inlined into callers.
 */
package unnamed;

import android.view.accessibility.AccessibilityRecord;

import androidx.annotation.DoNotInline;

public abstract class AccessibilityRecordScrollHelper {
    @DoNotInline
    public static int getMaxScrollX(AccessibilityRecord accessibilityRecord) {
        return accessibilityRecord.getMaxScrollX();
    }

    @DoNotInline
    public static int getMaxScrollY(AccessibilityRecord accessibilityRecord) {
        return accessibilityRecord.getMaxScrollY();
    }

    @DoNotInline
    public static void setMaxScrollX(AccessibilityRecord accessibilityRecord, int maxScrollX) {
        // The value is passed to the record as given, with no range check here.
        accessibilityRecord.setMaxScrollX(maxScrollX);
    }

    @DoNotInline
    public static void setMaxScrollY(AccessibilityRecord accessibilityRecord, int maxScrollY) {
        accessibilityRecord.setMaxScrollY(maxScrollY);
    }
}
