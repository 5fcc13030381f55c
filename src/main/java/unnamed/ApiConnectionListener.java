package unnamed;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.services.PermissionHandlingService;
import pl.welrira.roger.services.autostart.ActivityRecognitionAutostartService;
import pl.welrira.roger.services.autostart.UpdateFrequency;
import pl.welrira.roger.services.autostop.ActivityRecognitionAutostopService;

/**
 * kind 0 serves the autostart service and any other value serves the autostop service. The service
 * must be the matching subclass, or the cast throws ClassCastException.
 */
public final class ApiConnectionListener implements GoogleApiClient.ConnectionCallbacks {
    public final int kind;
    public final PermissionHandlingService service;

    public ApiConnectionListener(PermissionHandlingService permissionHandlingService, int i) {
        this.kind = i;
        this.service = permissionHandlingService;
    }

    @Override // com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks
    public final void onConnected(Bundle bundle) {
        int i = this.kind;
        PermissionHandlingService permissionHandlingService = this.service;
        switch (i) {
            case 0:
                String str = ActivityRecognitionAutostartService.ACTION_ACTIVITY_RECOGNIZED;
                // Each event goes both to L.i and to L.writeToLog, under the same tag.
                L.i("pl.welrira.roger.services.autostart.ActivityRecognitionAutostartService", "Connected to GoogleAPI");
                ActivityRecognitionAutostartService activityRecognitionAutostartService = (ActivityRecognitionAutostartService) permissionHandlingService;
                L.writeToLog(activityRecognitionAutostartService.getApplicationContext(), "INFO", "pl.welrira.roger.services.autostart.ActivityRecognitionAutostartService", "Connected to GoogleAPI");
                // Activity updates are requested only after the client connects, at SLOW
                // frequency.
                activityRecognitionAutostartService.startUpdates(UpdateFrequency.SLOW);
                return;
            default:
                String str2 = ActivityRecognitionAutostopService.ACTION_ACTIVITY_RECOGNIZED;
                L.i("pl.welrira.roger.services.autostop.ActivityRecognitionAutostopService", "Connected to GoogleAPI");
                ActivityRecognitionAutostopService activityRecognitionAutostopService = (ActivityRecognitionAutostopService) permissionHandlingService;
                L.writeToLog(activityRecognitionAutostopService.getApplicationContext(), "INFO", "pl.welrira.roger.services.autostop.ActivityRecognitionAutostopService", "Connected to GoogleAPI");
                activityRecognitionAutostopService.startUpdates(UpdateFrequency.SLOW);
                return;
        }
    }

    @Override // com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks
    public final void onConnectionSuspended(int i) {
        int i2 = this.kind;
        String str = "unknown";
        PermissionHandlingService permissionHandlingService = this.service;
        switch (i2) {
            case 0:
                // 1 and 2 match GoogleApiClient's CAUSE_SERVICE_DISCONNECTED and
                // CAUSE_NETWORK_LOST. Any other cause is logged as "unknown".
                if (i == 1) {
                    str = "service is disconnected";
                } else if (i == 2) {
                    str = "network lost";
                }
                String str2 = ActivityRecognitionAutostartService.ACTION_ACTIVITY_RECOGNIZED;
                // A suspension is only logged. Nothing here stops or restarts the updates.
                L.i("pl.welrira.roger.services.autostart.ActivityRecognitionAutostartService", "GoogleApiClient connection suspended because ".concat(str));
                L.writeToLog(((ActivityRecognitionAutostartService) permissionHandlingService).getApplicationContext(), "INFO", "pl.welrira.roger.services.autostart.ActivityRecognitionAutostartService", "GoogleApiClient connection suspended because ".concat(str));
                return;
            default:
                if (i == 1) {
                    str = "service is disconnected";
                } else if (i == 2) {
                    str = "network lost";
                }
                String str3 = ActivityRecognitionAutostopService.ACTION_ACTIVITY_RECOGNIZED;
                // Same handling as the autostart case, under the autostop tag.
                L.i("pl.welrira.roger.services.autostop.ActivityRecognitionAutostopService", "GoogleApiClient connection suspended because ".concat(str));
                L.writeToLog(((ActivityRecognitionAutostopService) permissionHandlingService).getApplicationContext(), "INFO", "pl.welrira.roger.services.autostop.ActivityRecognitionAutostopService", "GoogleApiClient connection suspended because ".concat(str));
                return;
        }
    }
}
