/*
 * Wraps the WindowId of a view so that two keys are equal, and hash alike, exactly when their
 * window ids are equal.
 */
package androidx.transition;

import android.view.View;
import android.view.WindowId;

public final class WindowIdKey implements WindowIdImpl {

    public final WindowId windowId;

    public WindowIdKey(View view) {
        this.windowId = view.getWindowId();
    }

    public final boolean equals(Object object) {
        return (object instanceof WindowIdKey) && ((WindowIdKey) object).windowId.equals(this.windowId);
    }

    public final int hashCode() {
        return this.windowId.hashCode();
    }
}
