/*
 * Receives Google API client connection callbacks for one of two activity recognition services,
 * picked by kind. On connect it logs through L.i and L.writeToLog, then asks the service to start
 * updates at the SLOW frequency. On suspension it only logs a readable cause, and nothing here
 * reconnects or changes updates. Both callbacks cast the shared service field to the concrete
 * class that kind selects.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.services.PermissionHandlingService;
import pl.welrira.roger.services.autostart.ActivityRecognitionAutostartService;
import pl.welrira.roger.services.autostart.UpdateFrequency;
import pl.welrira.roger.services.autostop.ActivityRecognitionAutostopService;

public final class ApiConnectionListener implements GoogleApiClient.ConnectionCallbacks {
    /**
     * 0 selects the autostart service and any other value selects the autostop service; it must
     * agree with the runtime class of service, or the casts below throw ClassCastException.
     */
    public final int kind;
    public final PermissionHandlingService service;

    public ApiConnectionListener(PermissionHandlingService permissionHandlingService, int kind) {
        this.kind = kind;
        this.service = permissionHandlingService;
    }

    @Override // com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks
    public final void onConnected(Bundle bundle) {
        PermissionHandlingService permissionHandlingService = this.service;
        // Each branch logs the same message twice, once through L.i and once through writeToLog,
        // which needs the service's application context.
        switch (this.kind) {
            case 0:
                L.i("pl.welrira.roger.services.autostart.ActivityRecognitionAutostartService", "Connected to GoogleAPI");
                ActivityRecognitionAutostartService activityRecognitionAutostartService = (ActivityRecognitionAutostartService) permissionHandlingService;
                L.writeToLog(activityRecognitionAutostartService.getApplicationContext(), "INFO", "pl.welrira.roger.services.autostart.ActivityRecognitionAutostartService", "Connected to GoogleAPI");
                // Both kinds request UpdateFrequency.SLOW on connection; nothing here picks
                // another rate.
                activityRecognitionAutostartService.startUpdates(UpdateFrequency.SLOW);
                return;
            default:
                L.i("pl.welrira.roger.services.autostop.ActivityRecognitionAutostopService", "Connected to GoogleAPI");
                ActivityRecognitionAutostopService activityRecognitionAutostopService = (ActivityRecognitionAutostopService) permissionHandlingService;
                L.writeToLog(activityRecognitionAutostopService.getApplicationContext(), "INFO", "pl.welrira.roger.services.autostop.ActivityRecognitionAutostopService", "Connected to GoogleAPI");
                activityRecognitionAutostopService.startUpdates(UpdateFrequency.SLOW);
                return;
        }
    }

    @Override // com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks
    public final void onConnectionSuspended(int cause) {
        // The cause constants are inherited from ConnectionCallbacks, so they need no qualifier
        // here.
        String reason = "unknown";
        PermissionHandlingService permissionHandlingService = this.service;
        switch (this.kind) {
            case 0:
                // Any other cause is logged as "unknown".
                if (cause == CAUSE_SERVICE_DISCONNECTED) {
                    reason = "service is disconnected";
                } else if (cause == CAUSE_NETWORK_LOST) {
                    reason = "network lost";
                }
                // For example, a network loss yields "GoogleApiClient connection suspended because
                // network lost".
                L.i("pl.welrira.roger.services.autostart.ActivityRecognitionAutostartService", "GoogleApiClient connection suspended because ".concat(reason));
                L.writeToLog(((ActivityRecognitionAutostartService) permissionHandlingService).getApplicationContext(), "INFO", "pl.welrira.roger.services.autostart.ActivityRecognitionAutostartService", "GoogleApiClient connection suspended because ".concat(reason));
                return;
            default:
                // Same cause mapping as the autostart branch; only the tag and the cast differ.
                if (cause == CAUSE_SERVICE_DISCONNECTED) {
                    reason = "service is disconnected";
                } else if (cause == CAUSE_NETWORK_LOST) {
                    reason = "network lost";
                }
                L.i("pl.welrira.roger.services.autostop.ActivityRecognitionAutostopService", "GoogleApiClient connection suspended because ".concat(reason));
                L.writeToLog(((ActivityRecognitionAutostopService) permissionHandlingService).getApplicationContext(), "INFO", "pl.welrira.roger.services.autostop.ActivityRecognitionAutostopService", "GoogleApiClient connection suspended because ".concat(reason));
                return;
        }
    }
}
