/*
 * Reacts to an instance ID token refresh by starting GcmRegistrationService, which fetches the new
 * token and sends it to the server.
 */
package pl.welrira.roger.services.gcm;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class RogerInstanceIDListenerService extends InstanceIDListenerService {
    @Override
    public void onTokenRefresh() {
        Intent intent = new Intent(this, GcmRegistrationService.class);
        startService(intent);
    }
}
