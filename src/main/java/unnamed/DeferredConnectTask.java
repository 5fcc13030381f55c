/*
 * Runs a deferred action against a client it holds only weakly, so the task does not keep the
 * client alive. When run, it takes b's lock and calls d only while i is set.
 */
package unnamed;

import com.google.android.gms.common.api.internal.zabe;
import com.google.android.gms.common.api.internal.zabw;

import java.lang.ref.WeakReference;

public final class DeferredConnectTask extends zabw {

    public final WeakReference<zabe> clientRef;

    public DeferredConnectTask(zabe client) {
        this.clientRef = new WeakReference<zabe>(client);
    }

    @Override
    public void zaa() {
        zabe googleApiClient = this.clientRef.get();
        // The client has been collected, so there is nothing to act on.
        if (googleApiClient == null) {
            return;
        }

        googleApiClient.b.lock();

        try {
            if (googleApiClient.i) {
                googleApiClient.d();
            }
        } finally {
            googleApiClient.b.unlock();
        }
    }
}
