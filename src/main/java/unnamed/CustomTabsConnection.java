/*
 * Binds to a Custom Tabs service only to warm it up: when the connection arrives it asks the
 * client to warm up and then unbinds itself through the stored context, so each bind does one
 * warmup. Disconnects are ignored.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

public final class CustomTabsConnection extends CustomTabsServiceConnection {
    public final Context context;

    public CustomTabsConnection(Context context) {
        super();
        this.context = context;
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) { }

    @Override
    public final void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsClient) {
        customTabsClient.warmup(0L);
        this.context.unbindService(this);
    }
}
