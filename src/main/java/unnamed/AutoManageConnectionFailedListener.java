/*
 * Handles a failed Google API client connection by logging the result at debug level and passing
 * it with clientId to helper. client and failureListener are stored, but onConnectionFailed does
 * not read them.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.zak;

public final class AutoManageConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {
    public final zak helper;

    public final int clientId;

    public final GoogleApiClient client;

    public final GoogleApiClient.OnConnectionFailedListener failureListener;

    public AutoManageConnectionFailedListener(zak helper, int clientId,
                                       GoogleApiClient client, GoogleApiClient.OnConnectionFailedListener failureListener) {
        this.helper = helper;
        this.clientId = clientId;
        this.client = client;
        this.failureListener = failureListener;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        Log.d("AutoManageHelper", "beginFailureResolution for ".concat(String.valueOf(connectionResult)));
        // clientId tells helper which client failed; the result is passed on unchanged.
        helper.zah(connectionResult, clientId);
    }
}
