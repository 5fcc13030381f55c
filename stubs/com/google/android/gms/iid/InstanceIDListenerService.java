// Stand-in for com.google.android.gms.iid.InstanceIDListenerService of play-services-iid, which no registry serves:
// a service that calls onTokenRefresh() for each start it gets, then stops.
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class InstanceIDListenerService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // This runs for any intent, unlike the library, which calls onTokenRefresh only when the
        // token must be refreshed.
        onTokenRefresh();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
