/*
 * Runnable that carries a context, an app id and an extra string to one of three static calls
 * chosen by kind. Kind 0 goes to OnDeviceProcessingManager.a, 1 goes to
 * FetchedAppGateKeepersManager.b, and any other value goes to FetchedAppSettingsManager.a. The
 * work runs on whichever thread executes the runnable.
 */
package unnamed;

import android.content.Context;

import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager;
import com.facebook.internal.FetchedAppGateKeepersManager;
import com.facebook.internal.FetchedAppSettingsManager;

public final class BackgroundFetchRunnable
implements Runnable {
    public final int kind;
    public final String appId;
    public final Context context;
    public final String extra;

    /**
     * This form fixes kind to 1. Here appId and extra follow context directly, whereas the
     * four-argument constructor puts kind between them.
     */
    public BackgroundFetchRunnable(Context context, String appId, String extra) {
        this.kind = 1;
        this.appId = appId;
        this.context = context;
        this.extra = extra;
    }

    public BackgroundFetchRunnable(Context context, int kind, String appId, String extra) {
        this.kind = kind;
        this.context = context;
        this.appId = appId;
        this.extra = extra;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Context context = this.context;
        String extra = this.extra;
        String appId = this.appId;
        switch (kind) {
            default: {
                FetchedAppSettingsManager.a(context, appId, extra);
                return;
            }
            case 1: {
                FetchedAppGateKeepersManager.b(context, appId, extra);
                return;
            }
            case 0: 
        }
        OnDeviceProcessingManager.a(context, appId, extra);
    }
}
