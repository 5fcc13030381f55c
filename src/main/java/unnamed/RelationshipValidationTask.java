/*
 * Runnable that captures a Custom Tabs relationship-validation result and, when run, hands it to
 * the callback of the session holder.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

import androidx.browser.customtabs.CustomTabsCallback;

public final class RelationshipValidationTask implements Runnable {
    public final TabsSessionHolder holder;
    public final int relation;
    public final Uri origin;
    public final boolean result;
    public final Bundle extras;

    public RelationshipValidationTask(TabsSessionHolder tabsSessionHolder, int relation, Uri origin, boolean result, Bundle extras) {
        this.holder = tabsSessionHolder;
        this.relation = relation;
        this.origin = origin;
        this.result = result;
        this.extras = extras;
    }

    @Override
    public final void run() {
        // The callback is read when the task runs, not when it is built, so it reflects the
        // holder's current callback.
        CustomTabsCallback callback = this.holder.callback;
        callback.onRelationshipValidationResult(this.relation, this.origin, this.result, this.extras);
    }
}
