/*
 * Obtains a GCM registration token for this app instance, subscribes it to the global topic and
 * queues a request that stores it on the server through CommunicationService. IntentService runs
 * onHandleIntent on a worker thread, so the blocking token fetch stays off the main thread. The
 * outcome goes into the default shared preferences under SENT_TOKEN_TO_SERVER. A local
 * REGISTRATION_COMPLETE broadcast follows whether the steps succeeded or failed.
 */
package pl.welrira.roger.services.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.gms.gcm.GcmPubSub;
import com.google.android.gms.iid.InstanceID;
import com.welrira.net.protocol.RequestContainer;
import com.welrira.net.protocol.request.cb.CBStoreGcmRequest;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.handlers.GcmStoreResponseHandler;
import pl.welrira.roger.services.CommunicationService;
import pl.welrira.rysiek.R;

import unnamed.ItemClickListener;

public class GcmRegistrationService extends IntentService {

    public static final int INITIAL_VALUE = 0;

    public GcmRegistrationService() {
        super("pl.welrira.roger.services.gcm.GcmRegistrationService");
    }

    @Override
    public void onHandleIntent(Intent intent) {
        L.d("pl.welrira.roger.services.gcm.GcmRegistrationService", "HANDLE INTENT");

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        try {
            // String literals are interned, so this lock is shared with any other code in the
            // process that synchronizes on the same literal.
            synchronized ("pl.welrira.roger.services.gcm.GcmRegistrationService") {
                InstanceID instanceID = InstanceID.getInstance(this);
                String token = instanceID.getToken(getString(R.string.gcm_token), "GCM", null);

                L.d("pl.welrira.roger.services.gcm.GcmRegistrationService", "GCM Registration Token received");

                GcmPubSub pubSub = GcmPubSub.getInstance(this);
                pubSub.subscribe(token, "/topics/global", null);

                GcmStoreResponseHandler handler = new GcmStoreResponseHandler();
                handler.setResponseListener(new ItemClickListener(this, 16));
                RequestContainer container = new RequestContainer(1, new CBStoreGcmRequest(token), handler, handler);

                CommunicationService.enqueue(container);

                // True means the request was queued, not that the server has answered; the handler
                // receives the response later.
                sharedPreferences.edit().putBoolean("SENT_TOKEN_TO_SERVER", true).apply();
            }
        } catch (Exception e) {
            L.d("pl.welrira.roger.services.gcm.GcmRegistrationService", "Failed to complete token refresh", e);

            // Any exception from the token fetch, the topic subscription or the enqueue lands here
            // and leaves the flag false.
            sharedPreferences.edit().putBoolean("SENT_TOKEN_TO_SERVER", false).apply();
        }

        // The intent carries no extras, so a receiver learns the outcome only from the preference
        // written above.
        Intent registrationComplete = new Intent("REGISTRATION_COMPLETE");

        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }
}
