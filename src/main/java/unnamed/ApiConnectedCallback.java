/*
 * Connection callback that, once the client connects, takes the GoogleApiClient from a shared
 * AtomicReference and starts a request through Common.zaa. The result of that request goes to an
 * ApiClientResultCallback built from the client, the pending result and the owner. Suspension does
 * nothing.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.StatusPendingResult;
import com.google.android.gms.common.api.internal.zabe;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.service.Common;

import java.util.concurrent.atomic.AtomicReference;

public final class ApiConnectedCallback implements GoogleApiClient.ConnectionCallbacks {
    public final StatusPendingResult result;
    public final zabe owner;
    public final AtomicReference clientRef;

    public ApiConnectedCallback(zabe zabe, AtomicReference atomicReference, StatusPendingResult statusPendingResult) {
        this.owner = zabe;
        this.clientRef = atomicReference;
        this.result = statusPendingResult;
    }

    @Override
    public final void onConnected(Bundle bundle) {
        // The reference must be filled before the connection completes, because
        // Preconditions.checkNotNull throws if it is still empty.
        GoogleApiClient client = Preconditions.checkNotNull((GoogleApiClient) this.clientRef.get());
        int y = zabe.y;
        Common.zaa.zaa(client).setResultCallback(new ApiClientResultCallback(client, this.result, this.owner, true));
    }

    @Override
    public final void onConnectionSuspended(int i) {
    }
}
