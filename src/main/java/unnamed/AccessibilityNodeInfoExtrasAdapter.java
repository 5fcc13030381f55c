/*
 * Hands the framework's request for extra node data to the inherited compat object, wrapping the
 * AccessibilityNodeInfo in AccessibilityNodeInfoCompat and passing the id, key and arguments
 * unchanged.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class AccessibilityNodeInfoExtrasAdapter extends AccessibilityNodeInfoApiBase {
    // Forwards extra data requests to the compat provider
    @Override
    public final void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo info, String extraDataKey, Bundle arguments) {
        compat.addExtraDataToAccessibilityNodeInfo(virtualViewId, AccessibilityNodeInfoCompat.wrap(info), extraDataKey, arguments);
    }
}
