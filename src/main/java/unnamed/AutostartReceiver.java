/*
 * Receives broadcasts for ActivityRecognitionAutostartService and reads and changes the service's
 * fields directly. Type 0 reacts to location-provider or connectivity changes while the app is not
 * running: with network and GPS both on it starts slow updates or connects the API client, and
 * otherwise it disables the service and stops updates. Any other type handles detected-activity
 * results, at most one every 30 seconds, plus the enable-autostop, disable-autostop and full-reset
 * actions.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;

import com.google.android.gms.location.ActivityRecognitionResult;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.RogerApplication;
import pl.welrira.roger.services.autostart.ActivityRecognitionAutostartService;
import pl.welrira.roger.services.autostart.UpdateFrequency;
import pl.welrira.roger.utils.SensorUtils;
import pl.welrira.roger.utils.ServiceUtils;

public final class AutostartReceiver extends BroadcastReceiver {
    private static final String TAG = "pl.welrira.roger.services.autostart.ActivityRecognitionAutostartService";

    // 0 watches GPS/network state changes, any other value handles the service's own actions
    public final int type;
    /**
     * The service that every branch reads and changes.
     */
    public final ActivityRecognitionAutostartService service;

    public AutostartReceiver(ActivityRecognitionAutostartService service, int type) {
        this.type = type;
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (type) {
            case 0:
                ActivityRecognitionAutostartService service = this.service;
                if (intent != null && LocationManager.PROVIDERS_CHANGED_ACTION.equals(intent.getAction()) || ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                    L.i(TAG, "Received information about GPS or Network state change!");
                    L.writeToLog(service.getApplicationContext(), "INFO", TAG, "Received information about GPS or Network state change!");

                    // While the app reports it is running, the change is only logged.
                    if (!AppPreferences.getInstance().isApplicationRunning()) {
                        if (SensorUtils.isNetworkAvailable(RogerApplication.getInstance().getApplicationContext()) && SensorUtils.isGpsEnabled(RogerApplication.getInstance().getApplicationContext())) {
                            L.i(TAG, "Change is not ignored. Running updates!");
                            L.writeToLog(service.getApplicationContext(), "INFO", TAG, "Change is not ignored. Running updates!");

                            // Nothing starts if updates are already running; a client that is
                            // connected or connecting starts slow updates at once, and otherwise
                            // the client is connected only when the services check passes.
                            if (!service.updatesRunning) {
                                if (service.getApiClient().isConnected() || service.getApiClient().isConnecting()) {
                                    service.startUpdates(UpdateFrequency.SLOW);
                                } else if (ServiceUtils.checkPlayServices(service.getApplicationContext())) {
                                    service.getApiClient().connect();
                                }
                            }
                        } else {
                            L.i(TAG, "GPS or Network are disabled, ignoring change");
                            L.writeToLog(service.getApplicationContext(), "INFO", TAG, "GPS or Network are disabled, ignoring change");

                            // If either GPS or network is off, the service is disabled and its
                            // update requests are stopped.
                            service.enabled = false;
                            service.stopRequestingUpdates();
                        }
                    } else {
                        L.i(TAG, "App is running, ignoring state change");
                        L.writeToLog(service.getApplicationContext(), "INFO", TAG, "App is running, ignoring state change");

                    }
                }
                break;
            default:
                String action = intent.getAction();
                service = this.service;
                if ("activity_recognized".equals(action) && intent.hasExtra("DetectedActivity")) {
                    ActivityRecognitionResult result = intent.getParcelableExtra("DetectedActivity");
                    StringBuilder sb = new StringBuilder();
                    Calendar now = Calendar.getInstance();
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                    long nowTime = System.currentTimeMillis();
                    now.setTimeInMillis(nowTime);

                    // startTime is when the last result was handled, and results that arrive
                    // within 30000 ms of it are only logged. For example, startTime 10000 and now
                    // 35000 give 25000, which is logged as "Time elapsed: 25000" and dropped; at
                    // 40000 or later the result is handled and startTime moves to now.
                    long elapsedTime = now.getTimeInMillis() - service.startTime;


                    if (elapsedTime >= 30000L) {
                        // The log line is the local timestamp, " - " and the most probable
                        // activity.
                        sb.append(df.format(now.getTime())).append(" - ").append(result.getMostProbableActivity().toString());
                        L.writeToLog(service.getApplicationContext(), "INFO", TAG, sb.toString());
                        service.handleNewDetection(result);
                        service.startTime = now.getTimeInMillis();
                    } else {
                        L.writeToLog(service.getApplicationContext(), "INFO", TAG, "Time elapsed: " + elapsedTime);
                    }
                } else {
                    if ("action_enable_autostop".equals(intent.getAction())) {
                        L.i(TAG, "enable autostop function");
                        L.i(TAG, "runAutostopChecks");
                        // Requests passive-provider fixes at least 1000 ms apart with no minimum
                        // distance, then schedules the first autostop tick 10000 ms later.
                        service.locationManager.requestLocationUpdates(
                                LocationManager.PASSIVE_PROVIDER,
                                1000,
                                0f,
                                service.locationListener
                        );
                        service.handler.postDelayed(service.autostopTickTask, 10000L);
                    } else if ("action_disable_autostop".equals(intent.getAction())) {
                        L.i(TAG, "disable autostop function");
                        service.stopAutostopChecks();
                    } else if ("action_full_reset".equals(intent.getAction())) {
                        L.i(TAG, "full reset");
                        // A full reset empties the five measurement lists, sets the update delay
                        // back to 5000 ms, disables the service but turns autostart back on, drops
                        // the last location, cancels both pending handler tasks and clears four
                        // autostart flags in preferences.
                        service.fastMeasurements.clear();
                        service.sumMeasurements.clear();
                        service.postponeMeasurements.clear();
                        service.allMeasurements.clear();
                        service.pendingMeasurements.clear();
                        service.autostopTimestamp = 0;
                        service.updateDelay = 5000L;
                        service.enabled = false;
                        service.autostartEnabled = true;
                        service.lastLocation = null;
                        service.handler.removeCallbacks(service.autostopTickTask);
                        service.handler.removeCallbacks(service.postponeTimeoutTask);
                        AppPreferences.getInstance().setAutostartInVehiclePostponed(false);
                        AppPreferences.getInstance().setFloatingIconFromAutostart(false);
                        AppPreferences.getInstance().setAutostartPostponedTimer(false);
                        AppPreferences.getInstance().setAutostartStarted(false);

                    }
                }
                break;
        }
    }
}
