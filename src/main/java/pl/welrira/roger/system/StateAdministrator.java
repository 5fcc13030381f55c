/*
 * Starts and stops the app's services, activities and the run flags kept in AppPreferences.
 * startApplication saves the trigger and handles BOOT on its own; otherwise it marks the app
 * running and sets autostop by trigger. Depending on the requested state, it then opens the
 * navigation activity or, after startServices, starts the floating warning or floating icon
 * service. startServices gives the notification controllers one shared sound player and starts the
 * navigation and location services. closeApplication undoes this: it sends autostart-duration and
 * close analytics, clears the running flag, stops services and closes the UI in a way chosen by
 * the trigger.
 */
package pl.welrira.roger.system;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.welrira.datamodel.maps.compact.CBTileCache;

import pl.tellezo.android.utils.AppInBackground;
import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.analytics.AnalyticsTracking;
import pl.welrira.roger.audio.ISoundPlayerEngine;
import pl.welrira.roger.audio.SoundPlayerFactory;
import pl.welrira.roger.localization.GpsControllerInstance;
import pl.welrira.roger.location.LocationService;
import pl.welrira.roger.model.maps.TileCacheFactory;
import pl.welrira.roger.model.stores.UserCredentialsStore;
import pl.welrira.roger.notification.NotificationsController;
import pl.welrira.roger.salesmanago.SalesManagoController;
import pl.welrira.roger.salesmanago.SalesManagoReport;
import pl.welrira.roger.services.BackgroundNavigationService;
import pl.welrira.roger.services.CommunicationService;
import pl.welrira.roger.services.FloatingIconService;
import pl.welrira.roger.services.FloatingWarningService;
import pl.welrira.roger.services.NotificationService;
import pl.welrira.roger.services.autostart.ActivityRecognitionAutostartService;
import pl.welrira.roger.services.autostop.ActivityRecognitionAutostopService;
import pl.welrira.roger.ui.activities.BaseActivity;
import pl.welrira.roger.ui.activities.NavigationActivity;
import pl.welrira.roger.ui.activities.SplashScreen;
import pl.welrira.roger.ui.views.sonar.AdNotificationController;
import pl.welrira.roger.ui.views.sonar.SpeedLimitNotificationController;
import pl.welrira.roger.ui.views.sonar.WarningNotificationController;
import pl.welrira.roger.utils.NightModeController;
import pl.welrira.roger.utils.SensorUtils;
import pl.welrira.roger.videorecorder.VideoCoreService;
import pl.welrira.roger.videorecorder.enums.VRState;
import pl.welrira.roger.videorecorder.modules.VRControlModule;

import unnamed.AdSoundCallback;
import unnamed.CountdownFinishListener;

public class StateAdministrator {

    /**
     * Bound to the main looper, so logout's posted callback runs on the UI thread whatever thread
     * calls logout.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final UserCredentialsStore credentialsStore;
    public final CBTileCache tileCache;
    public final Context context;

    public StateAdministrator(UserCredentialsStore credentialsStore, Context context) {
        this.credentialsStore = credentialsStore;
        // Taken once from the factory singleton; startServices sets a GPS map source only when
        // this is non-null.
        this.tileCache = TileCacheFactory.getInstance().getTileCache((byte) 14);
        this.context = context;
    }

    /**
     * Forces the saved VR state back to CAMERA_CLOSED and writes only if it differs;
     * startApplication calls this only for AUTOSTART and BLUETOOTH.
     */
    public static void resetVRState(){
        L.i("pl.welrira.roger.system.StateAdministrator", "reseting vr state at app start");
        final VRState vrState = AppPreferences.getInstance().getVRState();
        if(vrState != VRState.CAMERA_CLOSED){
            AppPreferences.getInstance().setVRState(VRState.CAMERA_CLOSED);
        }
    }

    public final void startServices() {
        // Clears the static closing flag before anything is restarted.
        NavigationActivity.IS_CLOSING = false;

        CommunicationService.forceStatusUpdate();
        SalesManagoController.getInstance().report(new SalesManagoReport().withResource("app_opened").withUserId(credentialsStore.getIdentifier()));

        // One player engine is shared by all three notification controllers, so they play through
        // the same instance.
        ISoundPlayerEngine player = SoundPlayerFactory.getPlayerEngine();
        SpeedLimitNotificationController.getInstance().setSoundPlayerEngine(player);
        WarningNotificationController.getInstance().setSoundPlayerEngine(player);
        AdNotificationController.getInstance().setSoundPlayerEngine(player);

        context.startService(BackgroundNavigationService.registerVrCallback(context));

        // Pairs with NotificationService.start() in closeApplication: that service runs only while
        // the app is closed.
        NotificationService.close();
        // An IllegalArgumentException is printed and swallowed, so the notification start hook and
        // the start counter below still run. If setMapSource throws, LocationService is not
        // started.
        try {
            if (tileCache != null) {
                GpsControllerInstance.INSTANCE.getInstance().setMapSource(new CountdownFinishListener(this, 17));
            }
            LocationService.startService(context);
        } catch (IllegalArgumentException  e) {
            e.printStackTrace();
        }
        // Each call bumps the saved start counter, so every background start through
        // startApplication counts once.
        NotificationsController.getInstance().onApplicationStart();
        AppPreferences.getInstance().incApplicationStarts();
    }

    public void closeApplication(ApplicationTrigger trigger) {
        // Autostop recognition is stopped first, whatever the trigger.
        ActivityRecognitionAutostopService.stop();
        long currentTime = System.currentTimeMillis();
        // Holds the wall-clock time that startApplication saved on AUTOSTART, not a length; a
        // value of 0 or below skips the duration report.
        long autostartTime = AppPreferences.getInstance().getAutostartTimeDuration();
        if (autostartTime > 0) {
            // Integer division truncates: 299,999 ms gives 299 s and bucket "0_5", while 300,000
            // ms gives 300 s and bucket "5_10". Zero or negative differences send nothing.
            long timeDifSec = (currentTime - autostartTime) / 1000;
            if(timeDifSec > 0){
                String fourthParamValue = "";
                // The buckets are [0,300), [300,600), [600,1200) and [1200,3600) seconds, plus
                // 3600 and above. Every positive value falls in exactly one.
                if (timeDifSec < 5 * 60) {
                    fourthParamValue = "0_5";
                } else if (timeDifSec >= 5 * 60 && timeDifSec < 10 * 60) {
                    fourthParamValue = "5_10";
                } else if (timeDifSec >= 10 * 60 && timeDifSec < 20 * 60) {
                    fourthParamValue = "10_20";
                } else if (timeDifSec >= 20 * 60 && timeDifSec < 60 * 60) {
                    fourthParamValue = "20_60";
                } else if (timeDifSec >= 60 * 60) {
                    fourthParamValue = ">=60";
                }
                AnalyticsTracking.getInstance().setPathAndSendValueEvent(
                        "auto_event",
                        "auto",
                        "seconds",
                        timeDifSec,
                        "stats",
                        "ar_autostart",
                        fourthParamValue
                );
            }
        }
        // The close event is sent only while the navigation activity is flagged active.
        if (NavigationActivity.mIsActive) {
            String action = "";
            String category = "";
            String label = "";
            // Only AUTOSTOP, BLUETOOTH and FOREGROUND_DIALOG have labels. Any other trigger leaves
            // the strings empty, so the check below sends nothing.
            switch (trigger) {
                case AUTOSTOP:
                    category = "auto";
                    label = "autostop";
                    action = "auto_event";
                    break;
                case BLUETOOTH:
                    category = "auto";
                    label = "bluetooth";
                    action = "auto_event";
                    break;
                case FOREGROUND_DIALOG:
                    category = "click";
                    label = "closing_dialog";
                    action = "user_interaction";
                    break;
            }
            String sliderElementName = "";
            // Slider values 1 to 3 map to names; any other value leaves the name empty and stops
            // the event.
            switch (AppPreferences.getInstance().getCurrentSliderElement()) {
                case 1:
                    sliderElementName = "speedometer";
                    break;
                case 2:
                    sliderElementName = "map";
                    break;
                case 3:
                    sliderElementName = "vr";
                    break;
            }
            if(!"".equals(category) && !"".equals(action) && !"".equals(sliderElementName) && !"".equals(label)){
                AnalyticsTracking.getInstance().setPathAndSendEvent(
                        action,
                        category,
                        "closed",
                        "main_view",
                        sliderElementName,
                        label
                );
            }
        }
        // The running flag is cleared only once. When in-vehicle autostart is on, autostart
        // recognition is started again with autostop off, ready for the next trip.
        if (AppPreferences.getInstance().isApplicationRunning()) {
            AppPreferences.getInstance().setApplicationRunning(false);
            if (AppPreferences.getInstance().isAutostartInVehicleEnabled()) {
                ActivityRecognitionAutostartService.start();
                ActivityRecognitionAutostartService.disableAutostop();
            }
        }
        // If no first-autostart time was saved, this difference is large and the dialog branch
        // below is skipped.
        final long timeFromFirstAutostart = System.currentTimeMillis() - AppPreferences.getInstance().getAutostartTimestampFirst();
        // The autostart question dialog appears at most once: only for FLOATING_ICON_X, within
        // 300,000 ms (5 minutes) of the first autostart, and only if not shown before. The flag is
        // saved before the service stops.
        if (trigger == ApplicationTrigger.FLOATING_ICON_X && timeFromFirstAutostart < 5 * 60 * 1000 && !AppPreferences.getInstance().isAutostartSecurityQuestionShown()) {
            AppPreferences.getInstance().setAutostartSecurityQuestionShown(true);
            FloatingIconService.stopWithDialog();
        } else {
            FloatingIconService.stop();
        }
        // This teardown runs for every trigger before the trigger-specific branch.
        FloatingWarningService.stop();
        LocationService.stopService(context);
        NightModeController.getInstance().setChangingDisabled(false);
        AdNotificationController.getInstance().clear();
        CommunicationService.close();
        NotificationsController.getInstance().onApplicationStop();
        NotificationService.start();
        context.stopService(BackgroundNavigationService.createIntent(context));
        // The floating-icon triggers only send the close broadcast. FOREGROUND and
        // FOREGROUND_DIALOG clear the map source and stop VR. Every other trigger relaunches
        // NavigationActivity with the close extra.
        if (trigger != ApplicationTrigger.FLOATING_ICON_X && trigger != ApplicationTrigger.FLOATING_ICON_HEAD) {
            if (trigger == ApplicationTrigger.FOREGROUND_DIALOG || trigger == ApplicationTrigger.FOREGROUND) {
                GpsControllerInstance.INSTANCE.getInstance().setMapSource(null);
                VRControlModule.getInstance().stopService();
            } else {
                final Intent intent = new Intent(context, NavigationActivity.class);
                // NEW_TASK is needed to start an activity from a context that is not an activity;
                // CLEAR_TASK with CLEAR_TOP makes it the only activity in its task, so it receives
                // the close extra.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                Bundle extras = new Bundle();
                extras.putBoolean(BaseActivity.CLOSE_APP_EXTRA, true);
                intent.putExtra(BaseActivity.CLOSE_APP_EXTRA, true);
                intent.putExtras(extras);
                context.startActivity(intent);
                // The close broadcast goes out through both the given context and the application
                // context.
                context.sendBroadcast(new Intent("rysiek_close_me"));
                AppPreferences.getInstance().setFloatingIconFromAutostart(false);
                context.getApplicationContext().sendBroadcast(new Intent("rysiek_close_me"));
                AppInBackground.onDestroy();
                // Only AUTOSTOP also fully resets autostart recognition.
                if (trigger == ApplicationTrigger.AUTOSTOP) {
                    ActivityRecognitionAutostartService.fullReset();
                }
            }
        } else {
            AppInBackground.onDestroy();
            AppPreferences.getInstance().setFloatingIconFromAutostart(false);
            Intent intent = new Intent("rysiek_close_me");
            // setPackage limits this broadcast to receivers in the app's own package.
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
            // Only the head trigger stops VR; closing with the X leaves VR running.
            if (trigger == ApplicationTrigger.FLOATING_ICON_HEAD) {
                VRControlModule.getInstance().stopService();
            }
        }
    }

    /**
     * Stops VR and clears the saved start trigger now. The rest runs later on the main thread
     * through the posted callback, which gets this instance and the token.
     */
    public void logout(final String token) {
        VRControlModule.getInstance().stopService();
        AppPreferences.getInstance().setApplicationStartTrigger(null);
        mainHandler.post(new AdSoundCallback(7, this, token));
    }

    public void startApplication(ApplicationTrigger trigger, ApplicationState applicationState) {
        // The trigger name is saved on every start; logout resets it to null.
        AppPreferences.getInstance().setApplicationStartTrigger(trigger.name());
        if(trigger == ApplicationTrigger.AUTOSTART || trigger == ApplicationTrigger.BLUETOOTH){
            resetVRState();
        }
        // BOOT never sets the running flag. It starts autostart recognition (if enabled) and
        // NotificationService, and only when credentials exist.
        if (trigger == ApplicationTrigger.BOOT) {
            if (credentialsStore.hasCredentials()) {
                if (AppPreferences.getInstance().isAutostartInVehicleEnabled()) {
                    final Intent intent = new Intent(context, ActivityRecognitionAutostartService.class);
                    context.startService(intent);
                }
                Intent intent = new Intent(context, NotificationService.class);
                context.startService(intent);
            }
        } else {
            // closeApplication checks this flag to decide whether to re-arm autostart.
            AppPreferences.getInstance().setApplicationRunning(true);
            if (trigger == ApplicationTrigger.AUTOSTART) {
                // Both values get the same current time; closeApplication measures the autostart
                // duration from the second one.
                AppPreferences.getInstance().setAutostartTimestamp(System.currentTimeMillis());
                AppPreferences.getInstance().setAutostartTimeDuration(System.currentTimeMillis());
                // Only AUTOSTART turns autostop on; every other non-boot trigger turns it off.
                ActivityRecognitionAutostartService.enableAutostop();
            } else {
                ActivityRecognitionAutostartService.disableAutostop();
            }
            ActivityRecognitionAutostopService.start();
            // CLOSED and SELECTED_SERVICES have no case, so for them only the flags and
            // recognition services above change.
            switch (applicationState) {
                case FOREGROUND:
                    Intent intent;
                    // NOTIFICATION reuses an existing activity with NEW_TASK and CLEAR_TOP.
                    // FLOATING_ICON_HEAD uses NEW_TASK alone. Every other trigger opens a new,
                    // cleared task from createIntent(context, false).
                    if (trigger != ApplicationTrigger.NOTIFICATION) {
                        if (trigger != ApplicationTrigger.FLOATING_ICON_HEAD) {
                            intent = NavigationActivity.createIntent(context, false);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        } else {
                            intent = NavigationActivity.createIntent(context);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                    } else {
                        intent = NavigationActivity.createIntent(context);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    context.startActivity(intent);
                    break;
                case BACKGROUND_STATUS_BAR:
                    // Without both network and GPS nothing starts, though the running flag and
                    // autostop settings are already saved.
                    if (!SensorUtils.isNetworkAvailable(context) || !SensorUtils.isGpsEnabled(context)) {
                        break;
                    } else {
                        this.startServices();
                        Intent serviceIntent = new Intent(context, FloatingWarningService.class);
                        context.startService(serviceIntent);
                    }
                    break;
                case BACKGROUND_FLOATING_ICON:
                    // Because && binds tighter than ||, BLUETOOTH always goes ahead, while every
                    // other trigger needs both network and GPS.
                    if (trigger == ApplicationTrigger.BLUETOOTH || SensorUtils.isNetworkAvailable(context) && SensorUtils.isGpsEnabled(context)) {
                        Intent serviceIntent = new Intent(context, FloatingIconService.class);
                        if (trigger == ApplicationTrigger.BLUETOOTH) {
                            // BLUETOOTH and AUTOSTART each set their own EXTRA_COMMAND value;
                            // other triggers send the service no command.
                            serviceIntent.putExtra("EXTRA_COMMAND", 1);
                        } else if (trigger == ApplicationTrigger.AUTOSTART) {
                            AnalyticsTracking.getInstance().setPathAndSendEvent(
                                    "auto_event",
                                    "auto",
                                    "application_start",
                                    "floating_icon",
                                    "ar_autostart"
                            );
                            VideoCoreService.resetAllFlags();
                            serviceIntent.putExtra("EXTRA_COMMAND", 2);
                            AppPreferences.getInstance().setAutostartStarted(true);
                            AppPreferences.getInstance().setStartedViaAutostart(true);
                        }
                        // The splash activity is opened in background mode first, then
                        // startServices runs, and the floating icon service starts last.
                        final Intent mainIntent = SplashScreen.createStartInBackgroundIntent(context);
                        context.startActivity(mainIntent);
                        startServices();
                        context.startService(serviceIntent);
                    }
                    break;
            }
        }
    }
}
