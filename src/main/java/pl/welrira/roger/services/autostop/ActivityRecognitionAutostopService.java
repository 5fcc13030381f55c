/*
 * Watches Play services activity recognition while the app is running and closes the app with the
 * AUTOSTOP trigger once recent ON_FOOT detections carry enough combined confidence. onStartCommand
 * connects the GoogleApiClient or, once it is connected, starts SLOW updates. startUpdates
 * subscribes a pending intent aimed at ActivityRecognizedReceiverService, which re-broadcasts each
 * result to the receiver registered in onCreate. handleNewDetection keeps two lists on the
 * instance, both aged out after 600 seconds: fastMeasurements decides between 30- and 60-second
 * polling, and stopMeasurements holds the last two ON_FOOT confidences that decide the stop.
 * onDestroy unregisters the receiver, removes the updates and disconnects the client.
 */
package pl.welrira.roger.services.autostop;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.ActivityRecognitionApi;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.koin.java.KoinJavaComponent;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.RogerApplication;
import pl.welrira.roger.services.PermissionHandlingService;
import pl.welrira.roger.services.autostart.ActivityMeasurement;
import pl.welrira.roger.services.autostart.ActivityRecognizedReceiverService;
import pl.welrira.roger.services.autostart.UpdateFrequency;
import pl.welrira.roger.system.ApplicationTrigger;
import pl.welrira.roger.system.StateAdministrator;
import pl.welrira.roger.utils.PendingIntentFlagsUtil;
import pl.welrira.roger.utils.ServiceUtils;

import unnamed.ActivityBroadcastReceiver;
import unnamed.ApiConnectionListener;

public class ActivityRecognitionAutostopService extends PermissionHandlingService {

    /**
     * These must equal the action and extra key used by ActivityRecognizedReceiverService when it
     * re-broadcasts results.
     */
    public static final String ACTION_ACTIVITY_RECOGNIZED = "activity_recognized";
    public static final String EXTRA_DETECTED_ACTIVITY = "DetectedActivity";

    public GoogleApiClient googleApiClient;
    public ActivityRecognitionApi activityRecognitionApi;
    public Intent intent;
    /**
     * Built once and reused, so removeActivityUpdates refers to the same pending intent that
     * startUpdates subscribed.
     */
    public PendingIntent pendingIntent;
    /**
     * This is the interval last requested successfully; startUpdates changes it only when the
     * client is connected and permission is granted.
     */
    public UpdateFrequency updateFrequency = UpdateFrequency.SLOW;
    /**
     * Set after a successful request; onStartCommand checks it so a connected client is not asked
     * for SLOW updates again.
     */
    public boolean updatesRequested = false;
    /**
     * Collects up to three ON_FOOT detections while polling fast, to judge whether fast polling is
     * still warranted.
     */
    public final ArrayList<ActivityMeasurement> fastMeasurements = new ArrayList<>();
    /**
     * Sliding window of at most the two latest ON_FOOT detections, whose confidences are summed
     * for the stop decision.
     */
    public final ArrayList<ActivityMeasurement> stopMeasurements = new ArrayList<>();

    public final StateAdministrator stateAdministrator = (StateAdministrator) KoinJavaComponent.get(StateAdministrator.class);

    public final ActivityBroadcastReceiver receiver = new ActivityBroadcastReceiver(this, 7);
    public final ApiConnectionListener connectionCallbacks = new ApiConnectionListener(this, 1);

    public static void start() {
        RogerApplication rogerApplication = RogerApplication.getInstance();
        rogerApplication.startService(new Intent(rogerApplication, ActivityRecognitionAutostopService.class));
    }

    public static void stop() {
        RogerApplication rogerApplication = RogerApplication.getInstance();
        rogerApplication.stopService(new Intent(rogerApplication, ActivityRecognitionAutostopService.class));
    }

    /**
     * Builds the client on the application context on first use; onDestroy sets the field to null,
     * so the next call builds a fresh client.
     */
    public final GoogleApiClient getGoogleApiClient() {
        if (null == googleApiClient) {
            googleApiClient = new GoogleApiClient.Builder(RogerApplication.getInstance())
                    .addApi(ActivityRecognition.API)
                    .addConnectionCallbacks(connectionCallbacks)
                    .build();
        }
        return googleApiClient;
    }

    public final PendingIntent getPendingIntent() {
        if (null == pendingIntent) {
            if (null == intent) {
                intent = new Intent(getApplicationContext(), ActivityRecognizedReceiverService.class);
            }
            // The fixed request code and FLAG_UPDATE_CURRENT make repeated getService calls
            // resolve to one pending intent; the flags pass through
            // PendingIntentFlagsUtil.wrapFlags before use.
            pendingIntent = PendingIntent.getService(getApplicationContext(), 8353, intent, PendingIntentFlagsUtil.wrapFlags(PendingIntent.FLAG_UPDATE_CURRENT, true));
        }
        return pendingIntent;
    }

    public final void startUpdates(UpdateFrequency updateFrequency) {
        // When the client is not connected or permission is missing, nothing is requested and
        // neither updateFrequency nor updatesRequested changes. Callers therefore cannot assume
        // that the switch took effect.
        if (getGoogleApiClient().isConnected() && getPermissionChecker().isActivityRecognitionPermissionGranted()) {
            this.updateFrequency = updateFrequency;
            L.i("pl.welrira.roger.services.autostop.ActivityRecognitionAutostopService", "Starting updates for frequency: " + updateFrequency.name());
            L.writeToLog(this.getApplicationContext(), "INFO", "pl.welrira.roger.services.autostop.ActivityRecognitionAutostopService", "Starting updates for frequency: " + updateFrequency.name());
            switch (updateFrequency)
            {
                case SLOW:
                    // Requesting again with the same pending intent replaces the earlier interval
                    // instead of adding a second subscription.
                    activityRecognitionApi.requestActivityUpdates(getGoogleApiClient(), 60000, getPendingIntent());
                    break;
                case FAST:
                    activityRecognitionApi.requestActivityUpdates(getGoogleApiClient(), 30000, getPendingIntent());
                    break;
            }
            updatesRequested = true;
        }
    }

    public final void stopUpdates() {
        L.i("pl.welrira.roger.services.autostop.ActivityRecognitionAutostopService", "Stopping requesting updates");
        L.writeToLog(this.getApplicationContext(), "INFO", "pl.welrira.roger.services.autostop.ActivityRecognitionAutostopService", "Stopping requesting updates");
        // Without permission nothing is removed and updatesRequested stays true.
        if(getPermissionChecker().isActivityRecognitionPermissionGranted()) {
           activityRecognitionApi.removeActivityUpdates(getGoogleApiClient(), getPendingIntent());
           updatesRequested = false;
       }
    }

    @Override
    public void onCreate() {
        // The null check turns a repeated onCreate on the same instance into a no-op, and
        // super.onCreate is skipped as well in that case.
        if (googleApiClient == null) {
            super.onCreate();
            L.i("pl.welrira.roger.services.autostop.ActivityRecognitionAutostopService", "Creating autostop service");
            L.writeToLog(this.getApplicationContext(), "INFO", "pl.welrira.roger.services.autostop.ActivityRecognitionAutostopService", "Creating autostop service");
            getGoogleApiClient();
            activityRecognitionApi = ActivityRecognition.ActivityRecognitionApi;
            try {
                // On API 33 and later the receiver is registered as not exported, which suffices
                // because the broadcast is limited to this package.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    registerReceiver(receiver, new IntentFilter(ACTION_ACTIVITY_RECOGNIZED), Context.RECEIVER_NOT_EXPORTED);
                } else {
                    registerReceiver(receiver, new IntentFilter(ACTION_ACTIVITY_RECOGNIZED));
                }
            } catch (Exception e) {
                L.i("pl.welrira.roger.services.autostop.ActivityRecognitionAutostopService", "Unnecesary register to broadcast");
            }
        }
    }

    /**
     * Does nothing while the app is not running. Otherwise it first drops stored entries that are
     * 600 seconds old or older, then handles only the ON_FOOT entry of the new result.
     */
    public void handleNewDetection(ActivityRecognitionResult activityRecognitionResult) {
        if(AppPreferences.getInstance().isApplicationRunning()) {
            L.i("pl.welrira.roger.services.autostop.ActivityRecognitionAutostopService", "Validating age of entries");
            L.writeToLog(this.getApplicationContext(), "INFO", "pl.welrira.roger.services.autostop.ActivityRecognitionAutostopService", "Validating age of entries");
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            Date now = calendar.getTime();
            ArrayList<ActivityMeasurement> tmp = new ArrayList<>();
            //validate time
            for (ActivityMeasurement measurement : stopMeasurements) {
                calendar.setTimeInMillis(measurement.getCurrentTime());
                Date measurementDate = calendar.getTime();
                long diff = ActivityRecognitionAutostopService.elapsedSeconds(measurementDate, now);
                if (diff < 600) {
                    tmp.add(measurement);
                }
            }
            // The list is rebuilt from tmp instead of being edited inside the loop, since removing
            // during a for-each over an ArrayList throws ConcurrentModificationException.
            stopMeasurements.clear();
            stopMeasurements.addAll(tmp);
            // tmp is emptied so it can collect the fast list's survivors.
            tmp.clear();
            for (ActivityMeasurement fastMeasurement : fastMeasurements)
            {
                calendar.setTimeInMillis(fastMeasurement.getCurrentTime());
                Date measurementDate = calendar.getTime();
                long diff = ActivityRecognitionAutostopService.elapsedSeconds(measurementDate, now);
                if (diff < 600) {
                    tmp.add(fastMeasurement);
                }
                else {
                    L.i("pl.welrira.roger.services.autostop.ActivityRecognitionAutostopService", "Entry was to old, removing it");
                    L.writeToLog(this.getApplicationContext(), "INFO", "pl.welrira.roger.services.autostop.ActivityRecognitionAutostopService", "Entry was to old, removing it");
                }
            }
            fastMeasurements.clear();
            fastMeasurements.addAll(tmp);

            DetectedActivity onFootActivity = null;
            // If several ON_FOOT entries appear, the last one wins; other activity types are
            // ignored.
            for (DetectedActivity detectedActivity: activityRecognitionResult.getProbableActivities())
                if (detectedActivity.getType() == DetectedActivity.ON_FOOT)
                    onFootActivity = detectedActivity;
            if(onFootActivity!=null){ //It has been detected that user have been on foot. He may stopped already. Need to check sum of confidence.

                ActivityMeasurement measurement = new ActivityMeasurement(onFootActivity,System.currentTimeMillis());
                L.i("pl.welrira.roger.services.autostop.ActivityRecognitionAutostopService", "Handling new detected activity: " + measurement.toString());
                L.writeToLog(this.getApplicationContext(), "INFO", "pl.welrira.roger.services.autostop.ActivityRecognitionAutostopService", "Handling new detected activity: " + measurement.toString());
                //Check for frequent updates logic
                L.i("pl.welrira.roger.services.autostop.ActivityRecognitionAutostopService", "Checking updates frequency logic");
                L.writeToLog(this.getApplicationContext(), "INFO", "pl.welrira.roger.services.autostop.ActivityRecognitionAutostopService", "Checking updates frequency logic");
                // A confidence above 40 switches to 30-second polling; for example, 45 triggers
                // the switch and 40 does not. If startUpdates succeeds, updateFrequency is already
                // FAST for the block below, so this detection is stored.
                if(measurement.getDetectedActivity().getConfidence()>40 && updateFrequency != UpdateFrequency.FAST)
                    startUpdates(UpdateFrequency.FAST);
                if(updateFrequency == UpdateFrequency.FAST){
                    // Once three detections are stored, the next one judges those three, is itself
                    // not stored, and the list is emptied either way.
                    if(fastMeasurements.size()>=3){//check if any of the saved detections had enough confidence
                        boolean enoughConfidence = false;
                        for (ActivityMeasurement m : fastMeasurements){
                            if(m.getDetectedActivity().getConfidence()>40) enoughConfidence = true;
                        }
                        //Go back to slow updates if not
                        if(!enoughConfidence){
                            L.i("pl.welrira.roger.services.autostop.ActivityRecognitionAutostopService", "In last 3 measurements there was not enough confidence for frequent updates.");
                            L.writeToLog(this.getApplicationContext(), "INFO", "pl.welrira.roger.services.autostop.ActivityRecognitionAutostopService", "In last 3 measurements there was not enough confidence for frequent updates.");
                            fastMeasurements.clear();
                            startUpdates(UpdateFrequency.SLOW);
                        }
                        //Otherwise keep fast updates. Enough confidence
                        else {
                            L.i("pl.welrira.roger.services.autostop.ActivityRecognitionAutostopService", "In last 3 measurements there was enough confidence for frequent updates.");
                            L.writeToLog(this.getApplicationContext(), "INFO", "pl.welrira.roger.services.autostop.ActivityRecognitionAutostopService", "In last 3 measurements there was enough confidence for frequent updates.");
                            fastMeasurements.clear();
                        }
                    }
                    else{
                        L.i("pl.welrira.roger.services.autostop.ActivityRecognitionAutostopService", "Not enough measurements saved, adding new one");
                        L.writeToLog(this.getApplicationContext(), "INFO", "pl.welrira.roger.services.autostop.ActivityRecognitionAutostopService", "Not enough measurements saved, adding new one");
                        fastMeasurements.add(measurement);
                    }
                }
                else{
                    L.i("pl.welrira.roger.services.autostop.ActivityRecognitionAutostopService", "Current update interval is not fast");
                    L.writeToLog(this.getApplicationContext(), "INFO", "pl.welrira.roger.services.autostop.ActivityRecognitionAutostopService", "Current update interval is not fast");
                }

                //Check for sum of confidence logic
                L.i("pl.welrira.roger.services.autostop.ActivityRecognitionAutostopService", "Checking sum stop logic");
                L.writeToLog(this.getApplicationContext(), "INFO", "pl.welrira.roger.services.autostop.ActivityRecognitionAutostopService", "Checking sum stop logic");
                // Drops the oldest entry before appending, so the window never holds more than
                // two.
                if(stopMeasurements.size()>=2){
                    stopMeasurements.remove(0);
                    stopMeasurements.add(measurement);
                }
                else stopMeasurements.add(measurement);
                int sum = 0;
                for (ActivityMeasurement m : stopMeasurements){
                    sum += m.getDetectedActivity().getConfidence();
                }
                // For example, confidences 55 and 50 sum to 105 and close the app, while 50 and 50
                // give 100 and do not. Confidence runs from 0 to 100, so a lone entry never
                // crosses the threshold.
                if(sum > 100) {
                    L.i("pl.welrira.roger.services.autostop.ActivityRecognitionAutostopService", "Sum: " + sum + ", Stopping application");
                    L.writeToLog(this.getApplicationContext(), "INFO", "pl.welrira.roger.services.autostop.ActivityRecognitionAutostopService", "Sum: " + sum + ", Stopping application");
                    stateAdministrator.closeApplication(ApplicationTrigger.AUTOSTOP);
                }
                else{
                    L.i("pl.welrira.roger.services.autostop.ActivityRecognitionAutostopService", "Sum: " + sum + ", doing nothing");
                    L.writeToLog(this.getApplicationContext(), "INFO", "pl.welrira.roger.services.autostop.ActivityRecognitionAutostopService", "Sum: " + sum + ", doing nothing");
                }
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Only started, never bound, so no binder is offered.
        return null;
    }

    @Override
    public void onDestroy() {
        L.i("pl.welrira.roger.services.autostop.ActivityRecognitionAutostopService", "Destroying autostop service");
        L.writeToLog(this.getApplicationContext(), "INFO", "pl.welrira.roger.services.autostop.ActivityRecognitionAutostopService", "Destroying autostop service");
        try {
            // If unregistering throws, the rest of this block is skipped and only a log line is
            // written.
            unregisterReceiver(receiver);
            if (getGoogleApiClient().isConnected() || getGoogleApiClient().isConnecting()) {
                stopUpdates();
                getGoogleApiClient().disconnect();
                // Nulling the field makes getGoogleApiClient build a new client on the next use.
                googleApiClient = null;
            } else {
                googleApiClient = null;
            }
        } catch (Exception e) {
            L.i("pl.welrira.roger.services.autostop.ActivityRecognitionAutostopService", "Unnecesary unregistered receiver");
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent,flags,startId);
        // Acts only while the app is running: an idle client is asked to connect if the Play
        // services check passes. Otherwise SLOW updates are requested unless already requested,
        // which startUpdates ignores while the client is still connecting.
        if(AppPreferences.getInstance().isApplicationRunning()) {
            if (!getGoogleApiClient().isConnected() && !getGoogleApiClient().isConnecting()) {
                if (ServiceUtils.checkPlayServices(getApplicationContext())) {
                    getGoogleApiClient().connect();
                }
            } else if(!updatesRequested) startUpdates(UpdateFrequency.SLOW);
        }
        // START_STICKY asks the system to recreate the service after it is killed; the intent is
        // not read here, so a null one is harmless.
        return START_STICKY;
    }

    /**
     * Adds days, hours, minutes and seconds back up, which equals the millisecond difference
     * divided by 1000 and truncated toward zero; for example, 90500 ms gives 90 and -90500 ms
     * gives -90. A negative result is below 600, so the age checks keep that entry.
     */
    public static long elapsedSeconds(Date startDate, Date endDate) {

        long different = endDate.getTime() - startDate.getTime();

        long elapsedDays = different / (1000 * 60 * 60 * 24);
        different = different % (1000 * 60 * 60 * 24);

        long elapsedHours = different / (1000 * 60 * 60);
        different = different % (1000 * 60 * 60);

        long elapsedMinutes = different / (1000 * 60);
        different = different % (1000 * 60);

        long elapsedSeconds = different / 1000;
        long elapsedDifferent = ((elapsedDays * 86400) + (elapsedHours * 3600) + (elapsedMinutes * 60) + elapsedSeconds);
        return elapsedDifferent;

    }

}
