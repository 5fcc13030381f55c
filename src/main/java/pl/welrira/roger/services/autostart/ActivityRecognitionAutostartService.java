/*
 * Runs a started background service that reads Google Play services activity-recognition results
 * and decides when to launch the app in the background because the user seems to be travelling in
 * a vehicle. handleNewDetection processes each ActivityRecognitionResult. Outside postponement it
 * keeps age-limited windows of vehicle measurements, switches the update interval between SLOW and
 * FAST, and starts the app when the summed confidence is high enough or when a confident detection
 * comes with a high GPS speed. While postponed, the same method samples the most probable
 * activity, and the postponement ends after five non-vehicle samples. State is split between
 * instance fields (lists, mode, timestamps) and AppPreferences flags, so the postponed, timer and
 * started flags must change together.
 */
package pl.welrira.roger.services.autostart;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.ActivityRecognitionApi;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.koin.java.KoinJavaComponent;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.RogerApplication;
import pl.welrira.roger.services.PermissionHandlingService;
import pl.welrira.roger.system.ApplicationState;
import pl.welrira.roger.system.ApplicationTrigger;
import pl.welrira.roger.system.StateAdministrator;
import pl.welrira.roger.utils.PendingIntentFlagsUtil;
import pl.welrira.roger.utils.ServiceUtils;

import unnamed.AutostartReceiver;
import unnamed.ApiConnectionListener;
import unnamed.ActivityRecognitionTask;
import unnamed.GnssCallback;
import unnamed.AutostopLocationListener;

/**
 * Extends PermissionHandlingService, whose getPermissionChecker is checked before activity updates
 * are requested in startUpdates and before they are removed in stopRequestingUpdates.
 */
public class ActivityRecognitionAutostartService extends PermissionHandlingService {

    private static final String TAG = ActivityRecognitionAutostartService.class.getName();

    /**
     * onCreate registers activityReceiver for all four actions. The static helpers below broadcast
     * the last three, restricted to this app's package.
     */
    public static final String ACTION_ACTIVITY_RECOGNIZED = "activity_recognized";
    public static final String ACTION_ENABLE_AUTOSTOP = "action_enable_autostop";
    public static final String ACTION_DISABLE_AUTOSTOP = "action_disable_autostop";
    public static final String ACTION_FULL_RESET = "action_full_reset";

    /**
     * Intervals passed to requestActivityUpdates: 60000 ms in SLOW mode and 30000 ms in FAST mode.
     */
    private static final long SLOW_UPDATE_INTERVAL = 60 * 1000;
    private static final long FAST_UPDATE_INTERVAL = 30 * 1000;

    private static final int TAKING_UPDATES_FOR = 0;

    /**
     * In postponed mode this many most-probable-activity samples are kept, and all five must be
     * non-vehicle to clear the postponement.
     */
    private static final int QUANTITY_OF_MEASUREMENTS_TO_RESET_POSTPONE = 5;
    /**
     * A vehicle confidence above 40 switches updates to FAST. At least one stored FAST-mode
     * measurement above 40 keeps them FAST.
     */
    private static final int THRESHOLD_CONFIDENCE_TO_INCREASE_UPDATES = 40;
    /**
     * The sum of up to three stored vehicle confidences must exceed 200. A confidence is at most
     * 100, so two measurements reach only 200 and three are needed; for example 70 + 70 + 65 = 205
     * starts the app.
     */
    private static final int THRESHOLD_CONFIDENCE_TO_RUN_APPLICATION_FROM_SUM = 200;
    /**
     * Minimum confidence the newest vehicle measurement needs before the GPS speed is consulted.
     */
    private static final int THRESHOLD_CONFIDENCE_TO_RUN_APPLICATION_FROM_SPEED = 40;
    /**
     * 11.1111 m/s times 3.6 is 40 km/h. The last known GPS speed must be strictly above this
     * value.
     */
    private static final float THRESHOLD_SPEED_VALUE = 11.1111f; // in m/s
    /**
     * isTripContinued needs at least two IN_VEHICLE entries in allMeasurements.
     */
    private static final int QUANTITY_OF_MEASUREMENTS_FOR_CONTINUE_JOURNEY = 2;
    /**
     * Size of the FAST-mode window. Once three measurements are stored, the next detection decides
     * between staying FAST and dropping back to SLOW.
     */
    private static final int QUANTITY_OF_MEASUREMENTS_FOR_FREQ_CHECK = 3;
    /**
     * sumMeasurements is capped at this size by dropping the oldest entry before adding a new one.
     */
    private static final int QUANTITY_OF_MEASUREMENTS_FOR_SUM_STARTUP = 3;

    /**
     * Delay before postponeTimeoutTask runs: 15 minutes, which is 900000 ms.
     */
    private static final long TIME_INTERVAL_POSTPONE = 15 * 60 * 1000; // in ms
    private static final long TIMER_INTERVAL_AUTOSTOP = 5 * 60 * 1000; // in ms
    private static final long TIMER_INTERVAL_AUTOSTOP_TICK = 10 * 1000; // in ms
    /**
     * At each non-postponed detection, entries in sumMeasurements and fastMeasurements at least
     * this old (measured with truncatedDifferenceMillis) are dropped.
     */
    private static final long MAXIMUM_MEASUREMENT_LIFE = 10 * 60 * 1000; // in ms - 10 minutes
    /**
     * In postponed mode a new sample is stored only when at least 3 minutes have passed since
     * lastPostponeTime, so five stored samples span at least 12 minutes.
     */
    private static final long POSTPONE_TIME_FRAME_FOR_MEASUREMENTS = 3 * 60 * 1000; // in ms - 3 minutes

    public static final String EXTRA_DETECTED_ACTIVITY = "DetectedActivity";

    /**
     * Both are built lazily by getPendingIntent and then reused, so removeActivityUpdates is given
     * the same PendingIntent that requestActivityUpdates registered.
     */
    public Intent recognitionIntent;
    public PendingIntent pendingIntent;

    /**
     * Created with the no-argument constructor when the service object is constructed, which for a
     * Service happens on the main thread, so the posted tasks run there.
     */
    public final Handler handler = new Handler();

    public static void disableAutostop() {
        Intent disableAutostop = new Intent(ACTION_DISABLE_AUTOSTOP);
        // setPackage keeps the broadcast inside this app. activityReceiver gets it only while the
        // service has it registered.
        disableAutostop.setPackage(RogerApplication.getInstance().getPackageName());
        RogerApplication.getInstance().getApplicationContext().sendBroadcast(disableAutostop);
    }

    public static void enableAutostop() {
        Intent enableAutostop = new Intent(ACTION_ENABLE_AUTOSTOP);
        // Same delivery rules as disableAutostop; only the action differs.
        enableAutostop.setPackage(RogerApplication.getInstance().getPackageName());
        RogerApplication.getInstance().getApplicationContext().sendBroadcast(enableAutostop);
    }

    public static void fullReset() {
        // Same delivery rules as disableAutostop, with ACTION_FULL_RESET.
        Intent fullReset = new Intent(ACTION_FULL_RESET);
        fullReset.setPackage(RogerApplication.getInstance().getPackageName());
        RogerApplication.getInstance().getApplicationContext().sendBroadcast(fullReset);
    }

    /**
     * Holds the mode of the last startUpdates call that got past its checks. It stays unchanged
     * when a request is skipped because the client is disconnected or permission is missing.
     */
    public UpdateFrequency updateFrequency = UpdateFrequency.SLOW;
    /**
     * Set by startUpdates and cleared by stopRequestingUpdates. onStartCommand and
     * handleNewDetection request SLOW updates only while it is false.
     */
    public boolean updatesRunning = false;
    public Location lastLocation;
    public boolean enabled = false;
    /**
     * getApiClient creates this client and onDestroy sets it back to null. onCreate treats a
     * non-null value as a sign that setup has already run.
     */
    public GoogleApiClient apiClient;
    public ActivityRecognitionApi activityRecognitionApi;
    /**
     * Assigned in onCreate. stopAutostopChecks, onDestroy and the speed check dereference it
     * without a null check.
     */
    public LocationManager locationManager;

    /**
     * FAST-mode window. It holds at most three entries until the next detection evaluates and
     * clears it.
     */
    public final ArrayList<ActivityMeasurement> fastMeasurements = new ArrayList<>();
    /**
     * Rolling window of up to three vehicle measurements whose confidences are summed.
     */
    public final ArrayList<ActivityMeasurement> sumMeasurements = new ArrayList<>();
    /**
     * Postponed-mode samples, at most five. resetPostpone clears it.
     */
    public final ArrayList<ActivityMeasurement> postponeMeasurements = new ArrayList<>();
    public final ArrayList<ActivityMeasurement> allMeasurements = new ArrayList<>();
    /**
     * Cleared by stopAutostopChecks, together with zeroing autostopTimestamp.
     */
    public final ArrayList<ActivityMeasurement> pendingMeasurements = new ArrayList<>();

    /**
     * Set to the current time at every detection handled while the app is not running.
     */
    public Date lastDetectionTime;
    /**
     * Time of the last stored postpone sample. It is null after resetPostpone, so the next
     * postponed detection is always stored.
     */
    public Date lastPostponeTime;
    public long autostopTimestamp = 0;

    public long updateDelay = 5000;
    public boolean autostartEnabled = true;
    public long startTime = 0;

    /**
     * Looked up from Koin when the service object is constructed. Both startup paths use it to
     * start the app with the AUTOSTART trigger.
     */
    public final StateAdministrator stateAdministrator = KoinJavaComponent.get(StateAdministrator.class);

    // True when enough of the recorded measurements were in a vehicle
    public static boolean isTripContinued(ActivityRecognitionAutostartService service) {
        ArrayList<DetectedActivity> vehicleActivities = new ArrayList<>();
        for (ActivityMeasurement n : service.allMeasurements) {
            if (n.getDetectedActivity().getType() == DetectedActivity.IN_VEHICLE) {
                vehicleActivities.add(n.getDetectedActivity());
            }
        }
        // allMeasurements holds most-probable activities recorded in postponed mode. For example
        // WALKING, IN_VEHICLE, IN_VEHICLE counts two vehicle entries and returns true.
        return vehicleActivities.size() >= QUANTITY_OF_MEASUREMENTS_FOR_CONTINUE_JOURNEY;
    }

    // Lazily creates the GoogleApiClient
    public final GoogleApiClient getApiClient() {
        // Until onDestroy sets apiClient to null, every call returns this same client, so
        // connectionCallbacks stays attached across later connect() calls.
        if (apiClient == null) {
            apiClient = new GoogleApiClient.Builder(RogerApplication.getInstance())
                    .addApi(ActivityRecognition.API)
                    .addConnectionCallbacks(connectionCallbacks)
                    .build();
        }
        return apiClient;
    }

    public final PendingIntent getPendingIntent() {
        // Built once with the fixed request code and FLAG_UPDATE_CURRENT. Later getService calls
        // with an equal intent resolve to the same PendingIntent, so removal matches the earlier
        // request.
        if (pendingIntent == null) {
            if (recognitionIntent == null) {
                // Results go to ActivityRecognizedReceiverService as a service PendingIntent, not
                // straight to this service.
                recognitionIntent = new Intent(getApplicationContext(), ActivityRecognizedReceiverService.class);
            }
            pendingIntent = PendingIntent.getService(
                    getApplicationContext(),
                    9465,
                    recognitionIntent,
                    PendingIntentFlagsUtil.wrapFlags(PendingIntent.FLAG_UPDATE_CURRENT, true));
        }
        return pendingIntent;
    }

    /**
     * Clears the in-memory postpone window, lastPostponeTime and three postpone preferences, and
     * cancels the queued postpone timeout so it cannot fire later. Passing true also sets the
     * autostart-started preference to false, which start() reads. The two startup paths in
     * handleNewDetection pass false.
     */
    public final void resetPostpone(boolean startAutostart) {
        L.i(TAG, "Resetting postpone");
        L.writeToLog(getApplicationContext(), "INFO", TAG, "Resetting postpone");
        postponeMeasurements.clear();
        lastPostponeTime = null;
        AppPreferences.getInstance().setAutostartInVehiclePostponed(false);
        AppPreferences.getInstance().setFloatingIconFromAutostart(false);
        AppPreferences.getInstance().setAutostartPostponedTimer(false);
        if (startAutostart) {
            AppPreferences.getInstance().setAutostartStarted(false);
        }
        // removeCallbacks does nothing when no task is queued, so resetting twice is harmless.
        handler.removeCallbacks(postponeTimeoutTask);
    }

    public final void startUpdates(UpdateFrequency frequency) {
        // Returns with no state change when the client is not connected or permission is missing.
        // A caller that asks for FAST may therefore stay in SLOW. While the client is still
        // connecting, this check also skips the request.
        if (!getApiClient().isConnected() || !getPermissionChecker().isActivityRecognitionPermissionGranted()) {
            return;
        }

        // Recorded before the request so that the next result handled by handleNewDetection sees
        // the new mode.
        updateFrequency = frequency;

        L.i(TAG, "Starting updates for frequency: " + frequency.name());
        L.writeToLog(getApplicationContext(), "INFO", TAG, "Starting updates for frequency: " + frequency.name());

        // A repeated request with the same PendingIntent and a different interval is how the
        // service moves between the 60 s and 30 s rates.
        switch (frequency) {
            case SLOW:
                activityRecognitionApi.requestActivityUpdates(getApiClient(), SLOW_UPDATE_INTERVAL, getPendingIntent());
                break;
            case FAST:
                activityRecognitionApi.requestActivityUpdates(getApiClient(), FAST_UPDATE_INTERVAL, getPendingIntent());
                break;
        }
        updatesRunning = true;
    }

    /**
     * Removes the location listener and the queued autostop tick, then zeroes autostopTimestamp
     * and clears pendingMeasurements. onDestroy calls it so none of these outlive the service.
     */
    public final void stopAutostopChecks() {
        L.i(TAG, "stopAutostopChecks");
        locationManager.removeUpdates(locationListener);
        handler.removeCallbacks(autostopTickTask);
        autostopTimestamp = 0;
        pendingMeasurements.clear();
    }

    public final void stopRequestingUpdates() {
        L.i(TAG, "Stopping requesting updates");
        L.writeToLog(getApplicationContext(), "INFO", TAG, "Stopping requesting updates");
        // Clears the postpone timer flag and cancels postponeTimeoutTask but leaves the postponed
        // flag as it is. The next postponed detection therefore posts a fresh 15-minute timeout.
        AppPreferences.getInstance().setAutostartPostponedTimer(false);
        handler.removeCallbacks(postponeTimeoutTask);
        // Reads apiClient directly, so getApiClient must have run before this. Updates are removed
        // only when connected and permitted, but updatesRunning is cleared either way, and the
        // next start command or detection while the app is not running requests SLOW updates
        // again.
        if (apiClient.isConnected() && getPermissionChecker().isActivityRecognitionPermissionGranted()) {
            activityRecognitionApi.removeActivityUpdates(getApiClient(), getPendingIntent());
        }
        updatesRunning = false;
    }

    /**
     * ApiConnectionListener, ActivityRecognitionTask and AutostartReceiver each take this service
     * plus an integer. The two tasks, and likewise the two receivers, differ only by that integer.
     */
    public final ApiConnectionListener connectionCallbacks = new ApiConnectionListener(this, 0);

    /**
     * The postponed branch posts postponeTimeoutTask with a 15-minute delay. resetPostpone,
     * stopRequestingUpdates and onDestroy cancel it.
     */
    public final ActivityRecognitionTask postponeTimeoutTask = new ActivityRecognitionTask(this, 0);
    /**
     * Cancelled by stopAutostopChecks.
     */
    public final ActivityRecognitionTask autostopTickTask = new ActivityRecognitionTask(this, 1);

    /**
     * Registered with the LocationManager in onCreate and unregistered in onDestroy.
     */
    public final GnssCallback gnssStatusCallback = new GnssCallback(this);
    /**
     * Passed to removeUpdates in stopAutostopChecks.
     */
    public final AutostopLocationListener locationListener = new AutostopLocationListener(this);

    /**
     * Registered in onCreate for location-provider and connectivity changes.
     */
    public final AutostartReceiver connectivityReceiver = new AutostartReceiver(this, 0);

    /**
     * Registered in onCreate once per ACTION_ constant, each time with its own IntentFilter.
     */
    public final AutostartReceiver activityReceiver = new AutostartReceiver(this, 1);

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound; returning null refuses binding.
        return null;
    }

    @Override
    public void onCreate() {
        // A non-null apiClient means setup already ran on this instance. The method then returns
        // before super.onCreate and before the GNSS callback and receivers are registered again.
        if (apiClient != null) {
            return;
        }

        super.onCreate();
        L.i(TAG, "Creating autostart service");
        L.writeToLog(getApplicationContext(), "INFO", TAG, "Creating autostart service");
        L.i(TAG, "----------------------AUTOSTART----------------------");
        L.i(TAG, "Taking updates for " + TAKING_UPDATES_FOR);
        L.i(TAG, "Quantity of measurements to reset postpone " + QUANTITY_OF_MEASUREMENTS_TO_RESET_POSTPONE);
        L.i(TAG, "Threshold condifence to increase updates " + THRESHOLD_CONFIDENCE_TO_INCREASE_UPDATES);
        L.i(TAG, "Threshold confidence to run app from sum " + THRESHOLD_CONFIDENCE_TO_RUN_APPLICATION_FROM_SUM);
        L.i(TAG, "Threshold confidence to run app from speed" + THRESHOLD_CONFIDENCE_TO_RUN_APPLICATION_FROM_SPEED);
        L.i(TAG, "Threshold speed value " + THRESHOLD_SPEED_VALUE + "(m/s)");
        L.i(TAG, "Quantity of measurements for continue journey " + QUANTITY_OF_MEASUREMENTS_FOR_CONTINUE_JOURNEY);
        L.i(TAG, "Quantity of measurements for frequency check " + QUANTITY_OF_MEASUREMENTS_FOR_FREQ_CHECK);
        L.i(TAG, "Quantity of measurements for sum startup " + QUANTITY_OF_MEASUREMENTS_FOR_SUM_STARTUP);
        L.i(TAG, "Updates slow " + SLOW_UPDATE_INTERVAL + "ms");
        L.i(TAG, "Updates fast " + FAST_UPDATE_INTERVAL + "ms");
        L.i(TAG, "Minimum time delay 30000ms");
        L.i(TAG, "Time interval postpone " + TIME_INTERVAL_POSTPONE + "ms");
        L.i(TAG, "Time interval autoclose " + TIMER_INTERVAL_AUTOSTOP + "ms");
        L.i(TAG, "Time interval autoclose tick " + TIMER_INTERVAL_AUTOSTOP_TICK + "ms");
        L.i(TAG, "Maximum measurement life " + MAXIMUM_MEASUREMENT_LIFE + "ms");
        L.i(TAG, "Postpone timeframe for measurements " + POSTPONE_TIME_FRAME_FOR_MEASUREMENTS + "ms");
        L.i(TAG, "--------------------------------------------");
        L.writeToLog(getApplicationContext(), "INFO", TAG, "----------------------AUTOSTART----------------------");
        L.writeToLog(getApplicationContext(), "INFO", TAG, "Taking updates for " + TAKING_UPDATES_FOR);
        L.writeToLog(getApplicationContext(), "INFO", TAG, "Quantity of measurements to reset postpone " + QUANTITY_OF_MEASUREMENTS_TO_RESET_POSTPONE);
        L.writeToLog(getApplicationContext(), "INFO", TAG, "Threshold condifence to increase updates " + THRESHOLD_CONFIDENCE_TO_INCREASE_UPDATES);
        L.writeToLog(getApplicationContext(), "INFO", TAG, "Threshold confidence to run app from sum " + THRESHOLD_CONFIDENCE_TO_RUN_APPLICATION_FROM_SUM);
        L.writeToLog(getApplicationContext(), "INFO", TAG, "Threshold confidence to run app from speed" + THRESHOLD_CONFIDENCE_TO_RUN_APPLICATION_FROM_SPEED);
        L.writeToLog(getApplicationContext(), "INFO", TAG, "Threshold speed value " + THRESHOLD_SPEED_VALUE + "(m/s)");
        L.writeToLog(getApplicationContext(), "INFO", TAG, "Quantity of measurements for continue journey " + QUANTITY_OF_MEASUREMENTS_FOR_CONTINUE_JOURNEY);
        L.writeToLog(getApplicationContext(), "INFO", TAG, "Quantity of measurements for frequency check " + QUANTITY_OF_MEASUREMENTS_FOR_FREQ_CHECK);
        L.writeToLog(getApplicationContext(), "INFO", TAG, "Quantity of measurements for sum startup " + QUANTITY_OF_MEASUREMENTS_FOR_SUM_STARTUP);
        L.writeToLog(getApplicationContext(), "INFO", TAG, "Updates slow " + SLOW_UPDATE_INTERVAL + "ms");
        L.writeToLog(getApplicationContext(), "INFO", TAG, "Updates fast " + FAST_UPDATE_INTERVAL + "ms");
        L.writeToLog(getApplicationContext(), "INFO", TAG, "Minimum time delay 30000ms");
        L.writeToLog(getApplicationContext(), "INFO", TAG, "Time interval postpone " + TIME_INTERVAL_POSTPONE + "ms");
        L.writeToLog(getApplicationContext(), "INFO", TAG, "Time interval autoclose " + TIMER_INTERVAL_AUTOSTOP + "ms");
        L.writeToLog(getApplicationContext(), "INFO", TAG, "Time interval autoclose tick " + TIMER_INTERVAL_AUTOSTOP_TICK + "ms");
        L.writeToLog(getApplicationContext(), "INFO", TAG, "Maximum measurement life " + MAXIMUM_MEASUREMENT_LIFE + "ms");
        L.writeToLog(getApplicationContext(), "INFO", TAG, "Postpone timeframe for measurements " + POSTPONE_TIME_FRAME_FOR_MEASUREMENTS + "ms");
        L.writeToLog(getApplicationContext(), "INFO", TAG, "--------------------------------------------");
        // locationManager must be set here before stopAutostopChecks, onDestroy or the speed check
        // in handleNewDetection use it.
        locationManager = (LocationManager) getApplicationContext().getSystemService(LOCATION_SERVICE);
        locationManager.registerGnssStatusCallback(gnssStatusCallback);

        // Build a new GoogleApiClient with the Activity Recognition API and the connection callbacks
        getApiClient();

        // Instantiate the ActivityRecognitionApi
        activityRecognitionApi = ActivityRecognition.ActivityRecognitionApi;

        // The RECEIVER_NOT_EXPORTED flag exists only from API 33 (TIRAMISU), so older versions use
        // the two-argument overload. Both paths register the same six filters.
        final int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(connectivityReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION), RECEIVER_NOT_EXPORTED);
            registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), RECEIVER_NOT_EXPORTED);
            registerReceiver(activityReceiver, new IntentFilter(ACTION_ACTIVITY_RECOGNIZED), RECEIVER_NOT_EXPORTED);
            registerReceiver(activityReceiver, new IntentFilter(ACTION_ENABLE_AUTOSTOP), RECEIVER_NOT_EXPORTED);
            registerReceiver(activityReceiver, new IntentFilter(ACTION_DISABLE_AUTOSTOP), RECEIVER_NOT_EXPORTED);
            registerReceiver(activityReceiver, new IntentFilter(ACTION_FULL_RESET), RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(connectivityReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
            registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            registerReceiver(activityReceiver, new IntentFilter(ACTION_ACTIVITY_RECOGNIZED));
            registerReceiver(activityReceiver, new IntentFilter(ACTION_ENABLE_AUTOSTOP));
            registerReceiver(activityReceiver, new IntentFilter(ACTION_DISABLE_AUTOSTOP));
            registerReceiver(activityReceiver, new IntentFilter(ACTION_FULL_RESET));
        }
    }

    /**
     * Does nothing unless the vehicle autostart preference is enabled.
     */
    public static void start() {
        if (!AppPreferences.getInstance().isAutostartInVehicleEnabled()) {
            return;
        }

        // If the service is already running and an autostart has already fired, the postponed flag
        // is set before the start command. Later detections then take the postpone branch instead
        // of launching the app again.
        if (ServiceUtils.isMyServiceRunning(ActivityRecognitionAutostartService.class, RogerApplication.getInstance().getApplicationContext())
                && AppPreferences.getInstance().wasAutostartStarted()) {
            AppPreferences.getInstance().setAutostartInVehiclePostponed(true);
        }

        Intent autostart = new Intent(RogerApplication.getInstance(), ActivityRecognitionAutostartService.class);
        // When the service already exists, Android skips onCreate and only calls onStartCommand
        // again.
        RogerApplication.getInstance().startService(autostart);
    }

    public static void stop() {
        Context context = RogerApplication.getInstance();
        // stopService leads to onDestroy, which removes updates, callbacks and receivers.
        context.stopService(new Intent(context, ActivityRecognitionAutostartService.class));
    }

    @Override
    public void onDestroy() {
        L.i(TAG, "Destroying autostart service");
        L.writeToLog(getApplicationContext(), "INFO", TAG, "Destroying autostart service");
        // Teardown roughly reverses onCreate: timers and autostop checks first, then the GNSS
        // callback, then activity updates and the client, then the receivers.
        handler.removeCallbacks(postponeTimeoutTask);
        stopAutostopChecks();
        locationManager.unregisterGnssStatusCallback(gnssStatusCallback);
        // Updates are removed and the client disconnected only while it is connected. Both
        // branches set apiClient to null, so getApiClient builds a fresh client afterwards.
        if (getApiClient().isConnected()) {
            stopRequestingUpdates();
            getApiClient().disconnect();
            apiClient = null;
        } else {
            apiClient = null;
        }
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered. The catch makes sure super.onDestroy is still reached.
        try {
            unregisterReceiver(connectivityReceiver);
            unregisterReceiver(activityReceiver);
        } catch (Exception e) {
            L.i(TAG, "Unnecesary unregistered receiver");
        }

        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // While the app is not running, a connected or connecting client gets SLOW updates unless
        // updates are already running. Otherwise the client connects, but only if Play services
        // are available. While the app is running nothing is requested.
        if (!AppPreferences.getInstance().isApplicationRunning()) {
            if (getApiClient().isConnected() || getApiClient().isConnecting()) {
                if (!updatesRunning) {
                    startUpdates(UpdateFrequency.SLOW);
                }
            } else {
                if (ServiceUtils.checkPlayServices(getApplicationContext())) {
                    getApiClient().connect();
                }
            }
        }
        // START_STICKY asks the system to recreate the service after killing it.
        return START_STICKY;
    }

    public void handleNewDetection(ActivityRecognitionResult result) {

        // Same connect-or-request step as onStartCommand, repeated for each result. The result
        // then takes one of three paths: app running, not postponed, or postponed.
        if (!AppPreferences.getInstance().isApplicationRunning()) {
            if (getApiClient().isConnected() || getApiClient().isConnecting()) {
                if (!updatesRunning) {
                    startUpdates(UpdateFrequency.SLOW);
                }
            } else {
                if (ServiceUtils.checkPlayServices(getApplicationContext())) {
                    getApiClient().connect();
                }
            }
        }

        if (!AppPreferences.getInstance().isApplicationRunning()) {
            if (!AppPreferences.getInstance().isAutostartInVehiclePostponed()) {
                L.i(TAG, "Validating age of entries");
                L.writeToLog(getApplicationContext(), "INFO", TAG, "Validating age of entries");
                // Every entry is compared against this one timestamp. An entry 599900 ms old
                // truncates to 599000 and stays; one 600000 ms old is dropped.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                lastDetectionTime = calendar.getTime();
                ArrayList<ActivityMeasurement> updatedList = new ArrayList<>();
                for (ActivityMeasurement n : sumMeasurements) {
                    calendar.setTimeInMillis(n.getCurrentTime());
                    if (truncatedDifferenceMillis(calendar.getTime(), lastDetectionTime) < (MAXIMUM_MEASUREMENT_LIFE)) {
                        updatedList.add(n);
                    }
                }
                // The contents are replaced in place because the lists are final. updatedList is
                // reused for the second list and so is cleared in between.
                sumMeasurements.clear();
                sumMeasurements.addAll(updatedList);
                updatedList.clear();
                for (ActivityMeasurement n : fastMeasurements) {
                    calendar.setTimeInMillis(n.getCurrentTime());
                    if (truncatedDifferenceMillis(calendar.getTime(), lastDetectionTime) < (MAXIMUM_MEASUREMENT_LIFE)) {
                        updatedList.add(n);
                    } else {
                        L.i(TAG, "Entry was to old, removing it");
                        L.writeToLog(getApplicationContext(), "INFO", TAG, "Entry was to old, removing it");
                    }
                }
                fastMeasurements.clear();
                fastMeasurements.addAll(updatedList);
                // If IN_VEHICLE appears more than once, the last occurrence wins. A result without
                // IN_VEHICLE changes only the age-filtered lists and lastDetectionTime.
                DetectedActivity vehicleActivity = null;
                List<DetectedActivity> detectedActivities = result.getProbableActivities();
                for (DetectedActivity n : detectedActivities) {
                    if (n.getType() == DetectedActivity.IN_VEHICLE) {
                        vehicleActivity = n;
                    }
                }
                if (vehicleActivity != null) {

                    // Stamped with a fresh currentTimeMillis, which is slightly later than
                    // lastDetectionTime.
                    ActivityMeasurement activityMeasurement = new ActivityMeasurement(vehicleActivity, System.currentTimeMillis());

                    L.i(TAG, "Handling new detected activity: " + activityMeasurement.toString());
                    L.writeToLog(getApplicationContext(), "INFO", TAG, "Handling new detected activity: " + activityMeasurement.toString());
                    L.i(TAG, "Checking updates frequency logic");
                    L.writeToLog(getApplicationContext(), "INFO", TAG, "Checking updates frequency logic");
                    // Crossing 40 while in SLOW requests FAST. If startUpdates returns early, the
                    // mode stays SLOW and the FAST block below is skipped.
                    if (activityMeasurement.getDetectedActivity().getConfidence() > THRESHOLD_CONFIDENCE_TO_INCREASE_UPDATES) {
                        if (updateFrequency != UpdateFrequency.FAST) {
                            startUpdates(UpdateFrequency.FAST);
                        }
                    }
                    if (updateFrequency == UpdateFrequency.FAST) {
                        // With three stored measurements, the next detection decides and is not
                        // stored itself. One stored confidence above 40 is enough to stay FAST:
                        // 35, 38, 45 keeps FAST, while 35, 38, 40 drops back to SLOW. The window
                        // is cleared either way.
                        if (fastMeasurements.size() >= QUANTITY_OF_MEASUREMENTS_FOR_FREQ_CHECK) {
                            boolean continueAutostart = false;
                            for (ActivityMeasurement n : fastMeasurements) {
                                if (n.getDetectedActivity().getConfidence() > THRESHOLD_CONFIDENCE_TO_INCREASE_UPDATES) {
                                    continueAutostart = true;
                                }
                            }
                            if (!continueAutostart) {
                                L.i(TAG, "In last " + QUANTITY_OF_MEASUREMENTS_FOR_FREQ_CHECK + " measurements there was not enough confidence for frequent updates.");
                                L.writeToLog(getApplicationContext(), "INFO", TAG, "In last " + QUANTITY_OF_MEASUREMENTS_FOR_FREQ_CHECK + " measurements there was not enough confidence for frequent updates.");
                                fastMeasurements.clear();
                                startUpdates(UpdateFrequency.SLOW);
                            } else {
                                L.i(TAG, "In last " + QUANTITY_OF_MEASUREMENTS_FOR_FREQ_CHECK + " measurements there was enough confidence for frequent updates.");
                                L.writeToLog(getApplicationContext(), "INFO", TAG, "In last " + QUANTITY_OF_MEASUREMENTS_FOR_FREQ_CHECK + " measurements there was enough confidence for frequent updates.");
                                fastMeasurements.clear();
                            }
                        } else {
                            L.i(TAG, "Not enough measurements saved, adding new one");
                            L.writeToLog(getApplicationContext(), "INFO", TAG, "Not enough measurements saved, adding new one");
                            fastMeasurements.add(activityMeasurement);
                        }
                    } else {
                        L.i(TAG, "Current update interval is not fast");
                        L.writeToLog(getApplicationContext(), "INFO", TAG, "Current update interval is not fast");
                    }

                    L.i(TAG, "Checking sum startup logic");
                    L.writeToLog(getApplicationContext(), "INFO", TAG, "Checking sum startup logic");
                    // Keeps the newest three. When the window is full, the oldest entry is removed
                    // before the new one is appended.
                    if (sumMeasurements.size() >= QUANTITY_OF_MEASUREMENTS_FOR_SUM_STARTUP) {
                        sumMeasurements.remove(0);
                        sumMeasurements.add(activityMeasurement);
                    } else {
                        sumMeasurements.add(activityMeasurement);
                    }
                    int sum = 0;

                    for (ActivityMeasurement n : sumMeasurements) {
                        sum = sum + n.getDetectedActivity().getConfidence();
                    }

                    // The sum covers only entries under 10 minutes old after the age filter. The
                    // start also requires the postponed flag to still be clear.
                    if (sum > THRESHOLD_CONFIDENCE_TO_RUN_APPLICATION_FROM_SUM) {
                        if (!AppPreferences.getInstance().isAutostartInVehiclePostponed()) {
                            L.i(TAG, "Sum: " + sum + ", Starting application");
                            L.writeToLog(getApplicationContext(), "INFO", TAG, "Sum: " + sum + ", Starting application");
                            // Must come before the floating-icon flag is set, because
                            // resetPostpone sets that flag to false. Passing false leaves
                            // autostart-started unchanged.
                            resetPostpone(false);
                            AppPreferences.getInstance().setFloatingIconFromAutostart(true);
                            stateAdministrator.startApplication(ApplicationTrigger.AUTOSTART, ApplicationState.BACKGROUND_FLOATING_ICON);
                        }
                    } else {
                        L.i(TAG, "Sum: " + sum + ", doing nothing");
                        L.writeToLog(getApplicationContext(), "INFO", TAG, "Sum: " + sum + ", doing nothing");
                    }
                    L.i(TAG, "Checking speed startup logic");
                    L.writeToLog(getApplicationContext(), "INFO", TAG, "Checking speed startup logic");
                    // The speed check runs independently of the sum check, so both can call
                    // startApplication for the same detection.
                    if (activityMeasurement.getDetectedActivity().getConfidence() > THRESHOLD_CONFIDENCE_TO_RUN_APPLICATION_FROM_SPEED) {
                        float journeySpeed = 0;
                        // getLastKnownLocation can return null, which leaves the speed at 0, and 0
                        // never passes the threshold. No fresh fix is requested here, so the speed
                        // is whatever the last GPS fix held.
                        if (locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) != null) {
                            journeySpeed = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER).getSpeed();
                        }
                        if (journeySpeed > THRESHOLD_SPEED_VALUE) {
                            if (!AppPreferences.getInstance().isAutostartInVehiclePostponed()) {
                                L.i(TAG, "Speed was: " + journeySpeed + "m/s, starting app");
                                L.writeToLog(getApplicationContext(), "INFO", TAG, "Speed was: " + journeySpeed + "m/s, starting app");
                                resetPostpone(false);
                                AppPreferences.getInstance().setFloatingIconFromAutostart(true);
                                stateAdministrator.startApplication(ApplicationTrigger.AUTOSTART, ApplicationState.BACKGROUND_FLOATING_ICON);
                            }
                        } else {
                            L.i(TAG, "Speed from last known location wasn't high enough: " + journeySpeed + "m/s, required: " + THRESHOLD_SPEED_VALUE + "m/s");
                            L.writeToLog(getApplicationContext(), "INFO", TAG, "Speed from last known location wasn't high enough: " + journeySpeed + "m/s, required: " + THRESHOLD_SPEED_VALUE + "m/s");
                        }
                    } else {
                        L.i(TAG, "Confidence of new measurement wasn't high enough: " + activityMeasurement.getDetectedActivity().getConfidence() + ", required: " + THRESHOLD_CONFIDENCE_TO_RUN_APPLICATION_FROM_SPEED);
                        L.writeToLog(getApplicationContext(), "INFO", TAG, "Confidence of new measurement wasn't high enough: " + activityMeasurement.getDetectedActivity().getConfidence() + ", required: " + THRESHOLD_CONFIDENCE_TO_RUN_APPLICATION_FROM_SPEED);
                    }
                }
            } else {
                L.i(TAG, "Checking if timer for postpone is running: " + AppPreferences.getInstance().isAutostartInVehiclePostponed());
                L.writeToLog(getApplicationContext(), "INFO", TAG, "Checking if timer for postpone is running: " + AppPreferences.getInstance().isAutostartInVehiclePostponed());
                // The timer starts once per postponement. Its flag stays set until resetPostpone
                // or stopRequestingUpdates clears it, so later postponed detections do not post
                // the 15-minute task again.
                if (!AppPreferences.getInstance().isAutostartPostponedTimer()) {
                    L.i(TAG, "Postponing from startup");
                    L.writeToLog(getApplicationContext(), "INFO", TAG, "Postponing from startup");
                    AppPreferences.getInstance().setAutostartInVehiclePostponed(true);
                    AppPreferences.getInstance().setAutostartPostponedTimer(true);
                    handler.postDelayed(postponeTimeoutTask, TIME_INTERVAL_POSTPONE);
                }
                // Unlike the non-postponed branch, any activity type is sampled here, but only the
                // single most probable one.
                DetectedActivity postponeActivity = result.getMostProbableActivity();

                L.i(TAG, "Checking if we should reset postpone status");
                L.writeToLog(getApplicationContext(), "INFO", TAG, "Checking if we should reset postpone status");
                long currentTime = System.currentTimeMillis();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(currentTime);
                lastDetectionTime = calendar.getTime();
                boolean resetStatus = false;
                // A sample less than 3 minutes after the previous stored one (truncated to
                // seconds) is not stored. With 60 s updates a sample is stored at 0, 180 and 360
                // s, so one detection in three is kept.
                if (lastPostponeTime != null && truncatedDifferenceMillis(lastPostponeTime, lastDetectionTime) < POSTPONE_TIME_FRAME_FOR_MEASUREMENTS) {
                    L.i(TAG, "Last postpone measurement is not empty and difference is not higher than requested (" + ((lastPostponeTime != null) ? truncatedDifferenceMillis(lastPostponeTime, lastDetectionTime) : "null") + ")");
                    L.writeToLog(getApplicationContext(), "INFO", TAG, "Last postpone measurement is not empty and difference is not higher than requested (" + ((lastPostponeTime != null) ? truncatedDifferenceMillis(lastPostponeTime, lastDetectionTime) : "null") + ")");
                } else {
                    L.i(TAG, "Last postpone measurement is empty or difference is higher of equals to " + POSTPONE_TIME_FRAME_FOR_MEASUREMENTS + "ms");
                    L.writeToLog(getApplicationContext(), "INFO", TAG, "Last postpone measurement is empty or difference is higher of equals to " + POSTPONE_TIME_FRAME_FOR_MEASUREMENTS + "ms");
                    // Drops the oldest sample before adding, so the window never grows past five.
                    if ((postponeMeasurements.size() + 1) > QUANTITY_OF_MEASUREMENTS_TO_RESET_POSTPONE) {
                        L.i(TAG, "We would have more than " + QUANTITY_OF_MEASUREMENTS_TO_RESET_POSTPONE + " measurements so we remove oldest");
                        L.writeToLog(getApplicationContext(), "INFO", TAG, "We would have more than " + QUANTITY_OF_MEASUREMENTS_TO_RESET_POSTPONE + " measurements so we remove oldest");
                        postponeMeasurements.remove(0);
                    }
                    postponeMeasurements.add(new ActivityMeasurement(postponeActivity, currentTime));
                    lastPostponeTime = calendar.getTime();

                    // With a full window, countDesired counts non-IN_VEHICLE samples, and only
                    // five out of five ends the postponement. STILL, STILL, IN_VEHICLE, STILL,
                    // STILL gives 4 and keeps it.
                    if (postponeMeasurements.size() >= QUANTITY_OF_MEASUREMENTS_TO_RESET_POSTPONE) {
                        L.i(TAG, "We have more or equals measurements to start checking");
                        L.writeToLog(getApplicationContext(), "INFO", TAG, "We have more or equals measurements to start checking");
                        int countDesired = 0;
                        for (ActivityMeasurement n : postponeMeasurements) {
                            L.i(TAG, "Checked measurement: " + n.getDetectedActivity().getType());
                            L.writeToLog(getApplicationContext(), "INFO", TAG, "Checked measurement: " + n.getDetectedActivity().getType());
                            if (n.getDetectedActivity().getType() != DetectedActivity.IN_VEHICLE) {
                                countDesired += 1;
                            }
                        }
                        if (countDesired == QUANTITY_OF_MEASUREMENTS_TO_RESET_POSTPONE) {
                            L.i(TAG, "There was enough of not desired measurements to reset postpone");
                            L.writeToLog(getApplicationContext(), "INFO", TAG, "There was enough of not desired measurements to reset postpone");
                            resetStatus = true;
                        } else {
                            L.i(TAG, "There was not enough of not desired measurements to reset postpone");
                            L.writeToLog(getApplicationContext(), "INFO", TAG, "There was not enough of not desired measurements to reset postpone");
                        }
                    } else {
                        L.i(TAG, "We have less measurements than required to start checking");
                        L.writeToLog(getApplicationContext(), "INFO", TAG, "We have less measurements than required to start checking");
                    }
                }
                if (resetStatus) {
                    // Passing true also clears autostart-started, so a later start() no longer
                    // marks the service as postponed.
                    resetPostpone(true);
                } else {
                    L.i(TAG, "Postpone status shouldn't be changed");
                    L.writeToLog(getApplicationContext(), "INFO", TAG, "Postpone status shouldn't be changed");
                }
                // Every postponed result is recorded here, even ones skipped by the 3-minute gap.
                // This list is never cleared, and isTripContinued counts its IN_VEHICLE
                // entries.
                allMeasurements.add(new ActivityMeasurement(result.getMostProbableActivity(), System.currentTimeMillis()));
            }

        } else {
            // While the app is running, activity updates are removed. The connect-or-request step
            // at the top of this method was skipped in this case.
            stopRequestingUpdates();
        }
    }

    // Difference between two dates truncated to whole seconds, in milliseconds
    public static long truncatedDifferenceMillis(Date startDate, Date endDate) {
        // Splits the difference into days, hours, minutes and seconds with integer division, then
        // rebuilds it from those parts. This drops the leftover milliseconds: 125750 ms gives 2
        // min 5 s and returns 125000. Division truncates toward zero, so -1500 ms returns -1000.
        long milliseconds = endDate.getTime() - startDate.getTime();
        long days = milliseconds / (24 * 60 * 60 * 1000);
        milliseconds -= days * (24 * 60 * 60 * 1000);
        long hours = milliseconds / (60 * 60 * 1000);
        milliseconds -= hours * (60 * 60 * 1000);
        long minutes = milliseconds / (60 * 1000);
        milliseconds -= minutes * (60 * 1000);
        long seconds = milliseconds / 1000; // And finally seconds
        // days and the other parts are long, so these products are computed in long arithmetic.
        return ((days * 24 * 60 * 60) + (hours * 60 * 60) + (minutes * 60) + seconds) * 1000;
    }
}
