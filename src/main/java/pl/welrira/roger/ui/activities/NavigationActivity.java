package pl.welrira.roger.ui.activities;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.material.snackbar.Snackbar;
import com.welrira.datamodel.maps.compact.SpeedLimit;
import com.welrira.net.protocol.RequestContainer;
import com.welrira.net.protocol.request.cb.CBUserStatsRequest;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.koin.java.KoinJavaComponent;

import pl.tellezo.android.utils.logger.L;
import pl.tellezo.android.utils.widget.dialogs.BetterDialogFragment;
import pl.tellezo.android.utils.widget.dialogs.DialogUtils;
import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.RogerApplication;
import pl.welrira.roger.analytics.AnalyticsRecordingStateManager;
import pl.welrira.roger.analytics.AnalyticsTracking;
import pl.welrira.roger.analytics.RecorderAnalyticsUtil;
import pl.welrira.roger.audio.ISoundPlayerEngine;
import pl.welrira.roger.audio.SoundPlayerFactory;
import pl.welrira.roger.eventbus.EventBusFactory;
import pl.welrira.roger.eventbus.NightModeChangedEvent;
import pl.welrira.roger.eventbus.TrafficModeChangedEvent;
import pl.welrira.roger.eventbus.VideoRecordingPreviewOnOffEvent;
import pl.welrira.roger.eventbus.gps.NewLocalizationEvent;
import pl.welrira.roger.handlers.UserStatsResponseHandler;
import pl.welrira.roger.localization.DefaultLocalizationProvider;
import pl.welrira.roger.localization.GpsController;
import pl.welrira.roger.localization.Localization;
import pl.welrira.roger.model.stores.AppLocalStore;
import pl.welrira.roger.notification.NotificationsController;
import pl.welrira.roger.salesmanago.SalesManagoController;
import pl.welrira.roger.salesmanago.SalesManagoReport;
import pl.welrira.roger.services.BackgroundNavigationService;
import pl.welrira.roger.services.CommunicationService;
import pl.welrira.roger.services.NotificationService;
import pl.welrira.roger.services.autostart.ActivityRecognitionAutostartService;
import pl.welrira.roger.services.autostop.ActivityRecognitionAutostopService;
import pl.welrira.roger.services.gcm.GcmRegistrationService;
import pl.welrira.roger.system.ApplicationTrigger;
import pl.welrira.roger.system.StateAdministrator;
import pl.welrira.roger.tutorial.TutorialController;
import pl.welrira.roger.tutorial.TutorialHint;
import pl.welrira.roger.tutorial.TutorialView;
import pl.welrira.roger.ui.activities.navigation.panels.ReportPanel;
import pl.welrira.roger.ui.activities.permission.ActivityPermissionHelper;
import pl.welrira.roger.ui.activities.permission.GpsContext;
import pl.welrira.roger.ui.activities.permission.PermissionMetaData;
import pl.welrira.roger.ui.activities.slider.MainSliderPageAdapter;
import pl.welrira.roger.ui.compounds.SnackToast;
import pl.welrira.roger.ui.compounds.WarningCompound;
import pl.welrira.roger.ui.compounds.speedlimit.SpeedLimitReportController;
import pl.welrira.roger.ui.compounds.speedlimit.SpeedMeterView;
import pl.welrira.roger.ui.controller.ToolbarController;
import pl.welrira.roger.ui.dialogs.BackDialog;
import pl.welrira.roger.ui.dialogs.RateDialog;
import pl.welrira.roger.ui.dialogs.RegisterFirstWarningDialog;
import pl.welrira.roger.ui.dialogs.TextFeedHistoryDialog;
import pl.welrira.roger.ui.dialogs.TurnOnGpsDialog;
import pl.welrira.roger.ui.dialogs.VideoResolutionErrorDialog;
import pl.welrira.roger.ui.fragments.DrawerMenuFragment;
import pl.welrira.roger.ui.views.BannerView;
import pl.welrira.roger.ui.views.CurrentSpeedView;
import pl.welrira.roger.ui.views.IndicatorDotsView;
import pl.welrira.roger.ui.views.NavigationFabDialog;
import pl.welrira.roger.ui.views.ReportConfirmationView;
import pl.welrira.roger.ui.views.SnappedLocalization;
import pl.welrira.roger.ui.views.SpeedLimitGradientView;
import pl.welrira.roger.ui.views.SpeedLimitView;
import pl.welrira.roger.ui.views.TextFeedView;
import pl.welrira.roger.ui.views.WarningReportButton;
import pl.welrira.roger.ui.views.floating.ReportConfirmationLayerCompound;
import pl.welrira.roger.ui.views.sonar.AdNotificationController;
import pl.welrira.roger.ui.views.sonar.SonarView;
import pl.welrira.roger.ui.views.sonar.SpeedLimitNotificationController;
import pl.welrira.roger.ui.views.sonar.WarningNotificationController;
import pl.welrira.roger.ui.views.sonar.layers.HudLayer;
import pl.welrira.roger.utils.NightModeController;
import pl.welrira.roger.utils.SensorUtils;
import pl.welrira.roger.utils.ServiceUtils;
import pl.welrira.roger.utils.ThemeUtils;
import pl.welrira.roger.videorecorder.RecordingEventsListenerImpl;
import pl.welrira.roger.videorecorder.VRBaseActivity;
import pl.welrira.roger.videorecorder.VRView;
import pl.welrira.roger.videorecorder.VideoCoreService;
import pl.welrira.roger.videorecorder.enums.PreviewState;
import pl.welrira.roger.videorecorder.enums.RecordingModuleState;
import pl.welrira.roger.videorecorder.enums.VRState;
import pl.welrira.roger.videorecorder.exceptions.AvailableSpaceLowerThanRotationSettingException;
import pl.welrira.roger.videorecorder.exceptions.IncorrectResolutionException;
import pl.welrira.roger.videorecorder.exceptions.VRException;
import pl.welrira.roger.videorecorder.exceptions.VRIllegalStateException;
import pl.welrira.rysiek.R;

import unnamed.ActivityRunnable;
import unnamed.AdListViewUpdater;
import unnamed.DismissClickListener;
import unnamed.FloatingIconAnimationEndListener;
import unnamed.FloatingIconAnimationUpdateListener;
import unnamed.NavigationBroadcastReceiver;
import unnamed.NavigationCallback;
import unnamed.NavigationEventListener;
import unnamed.OpenSettingsClickListener;
import unnamed.SettingClickListener;
import unnamed.SliderPageChangeListener;
import unnamed.StatsSeekBarListener;
import unnamed.StringUtils;
import unnamed.VideoResolutionErrorListener;
import unnamed.VrStateRunnable;
import unnamed.WarningReachedListenerImpl;

public class NavigationActivity extends VRBaseActivity implements View.OnClickListener, TutorialController.OnTutorialVisibilityChanged, ReportPanel.OnReportListener, VRView.OnStartRecordingListener {

    /**
     * Static, so it outlives a single instance: onApplicationClose sets it to true, the normal
     * start path of onCreate sets it back to false, and onResume skips starting the background
     * navigation service while it is true.
     */
    public static boolean IS_CLOSING = false;
    /**
     * Pixel tolerance used by dispatchTouchEvent to tell a tap from a drag. For example, down at
     * (100, 200) and up at (150, 260) gives offsets of 50 and 60, both under 70, so it counts as a
     * tap; an up at (100, 300) is 100 away vertically and is ignored.
     */
    public static final int TOUCH_MARGIN = 70;
    /**
     * Each key is prefixed with the class name so it cannot clash with other extras or saved-state
     * entries. This key has two roles: as an intent extra it holds the snackbar text read in
     * onCreate, and with "B" appended it is the saved-state key for the notificationSnackbarShown
     * flag.
     */
    public static final String NOTIFICATION_DIALOG_SHOWN = StringUtils.concat(NavigationActivity.class.getName(), "notification_dialog_shown");
    public static final String NOTIFICATION_SNACKBAR_SHOWN = StringUtils.concat(NavigationActivity.class.getName(), "notification_snackbar_shown");
    public static final String APP_STARTED_TIME = StringUtils.concat(NavigationActivity.class.getName(), "app_started_time");
    public static final String APP_STARTED_IN_BACKGROUND = StringUtils.concat(NavigationActivity.class.getName(), "app_started_in_background");
    public static final String ARGS_REDIRECT_ID = StringUtils.concat(NavigationActivity.class.getName(), "args_reirect_id");
    public static final String ARGS_POPUP_MESSAGE = StringUtils.concat(NavigationActivity.class.getName(), "args_popup_message");
    public static final String ARGS_MESSAGE_VERSION = StringUtils.concat(NavigationActivity.class.getName(), "args_message_version");
    public static final String ARGS_NOTIFICATION_TYPE = StringUtils.concat(NavigationActivity.class.getName(), "args_notification_type");
    public static final String ARGS_AUTOSTART_NOT_WORKING = StringUtils.concat(NavigationActivity.class.getName(), "args_autostart_not_working");
    public static final String ARGS_AUTOSTART_IN_BACKGROUND = StringUtils.concat(NavigationActivity.class.getName(), "args_autostart_in_background");
    /**
     * Six report button view ids; setupUi uses each id's array position as that button's warning
     * index, so reordering the array changes which warning each button reports.
     */
    public static final int[] REPORT_BUTTON_IDS;
    /**
     * Set by the night mode event and consumed by onStart, which clears it and rebuilds the UI
     * with the stored nightMode.
     */
    public boolean nightModePending = false;
    /**
     * a flag to remember if this activity is foreground at the moment
     */
    public static boolean mIsActive;
    public View drawerSideMenu;
    public DrawerLayout drawerLayout;
    public ActionBarDrawerToggle drawerToggle;
    public WarningCompound warningCompound;
    public ReportPanel reportPanel;
    public SonarView sonarView;
    public ViewPager sliderPager;
    public IndicatorDotsView indicatorDots;
    public TextFeedView textFeedView;
    public TextView addressText;
    public ToolbarController toolbarController;
    public RelativeLayout drawerContent;
    public SpeedMeterView speedMeterView;
    public DrawerMenuFragment drawerMenuFragment;
    public VRView vrView;
    public View timerHolder;
    /**
     * Bound to the main looper, so runnables posted from onPostResume run on the UI thread after
     * the current resume pass finishes.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public ReportConfirmationView reportConfirmationView;
    public ReportConfirmationLayerCompound reportConfirmationLayer;
    public NavigationFabDialog speedLimitSoundsFab, speedLimitValuesFab;
    public SpeedLimitView speedLimitView;
    public SpeedLimitGradientView speedLimitGradientView;
    public CurrentSpeedView currentSpeedView;
    /**
     * Registered with WarningNotificationController in onCreate and removed in onDestroy, so the
     * same instance must be kept for removal to match.
     */
    public final WarningReachedListenerImpl warningReachedListener = new WarningReachedListenerImpl(this);
    public final StateAdministrator stateAdministrator = KoinJavaComponent.get(StateAdministrator.class);
    public boolean registerDialogShown = false;
    public BannerView bannerView;
    public MainSliderPageAdapter sliderAdapter;
    public final GpsController gpsController = KoinJavaComponent.get(GpsController.class);
    public UserStatsResponseHandler userStatsHandler;
    /**
     * Recorded on ACTION_DOWN for single-pointer touches only and compared against the ACTION_UP
     * position to detect taps.
     */
    public float touchDownX, touchDownY;
    /**
     * Null until the first NewLocalizationEvent arrives; onReportAction refuses to report while it
     * is null or not actual and precise.
     */
    public SnappedLocalization lastLocalization;
    /**
     * Created in onCreate as a single three-minute run (0 to 180000 over 180000 ms).
     * applyUserBrightness cancels it and restarts it when asked to animate, so each touch begins
     * the run again; onPause, onGotoBackground and onApplicationClose leave it cancelled.
     */
    public ValueAnimator timerAnimator;
    /**
     * Null means no UI has been built yet; setupUi compares the requested mode against it to
     * decide whether a rebuild can be skipped.
     */
    public Boolean nightMode = null;
    /**
     * Null until the first TrafficModeChangedEvent, so the first event always clears the sonar
     * tile cache.
     */
    public Boolean trafficEnabled = null;
    /**
     * Both flags are saved in onSaveInstanceState and restored in onCreate so a recreated activity
     * does not show the same notification dialog or snackbar twice.
     */
    public boolean notificationDialogShown = false;
    public boolean notificationSnackbarShown = false;
    public final AnalyticsRecordingStateManager recordingStateManager = KoinJavaComponent.get(AnalyticsRecordingStateManager.class);
    /**
     * Handed to the UserStatsResponseHandler that checkUserLevel creates, so it receives the user
     * stats response.
     */
    public final StatsSeekBarListener userStatsListener = new StatsSeekBarListener(this, 0);
    /**
     * Address text last written to addressText; starts empty so the first non-empty address from a
     * location event is shown, and identical addresses later do not touch the view.
     */
    public String lastCityName = "";

    static {
        // Order matters: setupUi assigns warning index i to the button found at
        // REPORT_BUTTON_IDS[i].
        REPORT_BUTTON_IDS = new int[]{R.id.activity_main_btn_report_0, R.id.activity_main_btn_report_1, R.id.activity_main_btn_report_2, R.id.activity_main_btn_report_3, R.id.activity_main_btn_report_4, R.id.activity_main_btn_report_5};
    }

    public NavigationActivity() {
        new Handler();
    }

    /**
     * Plain launch intent with no extras, the base for the autostart-not-working variant.
     */
    public static Intent createIntent(Context context) {
        L.i("pl.welrira.roger.ui.activities.NavigationActivity", "createIntent");
        return new Intent(context, NavigationActivity.class);
    }

    /**
     * Carries all three extras that onCreate needs for its tracked notification dialog path; if
     * only the popup message were present, onCreate would show the dialog without sending the
     * click event.
     */
    public static Intent createIntent(Context context, String popupMessage, int version, String NotificationType) {
        L.i("pl.welrira.roger.ui.activities.NavigationActivity", "createIntent3");
        Intent intent = new Intent(context, NavigationActivity.class);
        intent.putExtra(ARGS_POPUP_MESSAGE, popupMessage);
        intent.putExtra(ARGS_MESSAGE_VERSION, version);
        intent.putExtra(ARGS_NOTIFICATION_TYPE, NotificationType);
        return intent;
    }

    /**
     * The flag is read and removed in onPostResume, which then shows the dialog tagged
     * PERMISSION_DRAW_OVERLAYS_DIALOG.
     */
    public static Intent createIntent(boolean autostartNotWorking, Context context) {
        Intent intent = createIntent(context);
        intent.putExtra(ARGS_AUTOSTART_NOT_WORKING, autostartNotWorking);
        return intent;
    }

    /**
     * When true, onCreate moves the task to the back once and records that in startedInBackground
     * so recreation does not repeat it.
     */
    public static Intent createIntent(Context context, boolean inBackground){
        L.i("pl.welrira.roger.ui.activities.NavigationActivity", "createIntent2");
        Intent intent = new Intent(context, NavigationActivity.class);
        intent.putExtra(ARGS_AUTOSTART_IN_BACKGROUND, inBackground);
        return intent;
    }

    /**
     * Has an action but no target class; its action matches the filter that onCreate registers for
     * showVrReceiver through LocalBroadcastManager.
     */
    public static Intent showVrScreen() {
        Intent intent = new Intent();
        intent.setAction("action.show_vr_screen");
        return intent;
    }

    /**
     * SINGLE_TOP makes an instance already on top receive onNewIntent, which rebuilds the UI with
     * recording on; NEW_TASK lets a non-activity context start it. On a fresh launch onCreate
     * passes the same extra into setupUi.
     */
    public static void startRecordingFromFloatingIcon(Context context) {
        Intent intent = new Intent(context, NavigationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("key.floating_start_recording", true);
        context.startActivity(intent);
    }

    /**
     * Builds the view's on-screen rectangle from getLocationOnScreen plus its size and tests the
     * event point, truncated to ints, against it. Example: a view at (0, 800) sized 1080x400
     * covers x 0 to 1080 and y 800 to 1200, so a touch at y 500 returns true.
     */
    public boolean isClickedOutside(MotionEvent event, View view) {
        int[] posAbs = new int[2];
        view.getLocationOnScreen(posAbs);
        int posX = posAbs[0];
        int posY = posAbs[1];
        return !new Rect(posX, posY, posAbs[0] + view.getWidth(), posAbs[1] + view.getHeight()).contains((int) event.getX(), (int) event.getY());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every ACTION_DOWN restores user brightness and restarts the timer; ACTION_UP closes an
        // open panel when the gesture was a tap outside it. The event is passed to super in every
        // case, so child views still receive it.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                applyUserBrightness(true);
                // Multi-touch gestures do not update the down position, so a pinch cannot be
                // mistaken for a tap.
                if (ev.getPointerCount() < 2) {
                    touchDownX = ev.getX();
                    touchDownY = ev.getY();
                }
                break;

            case MotionEvent.ACTION_MOVE:
                break;

            case MotionEvent.ACTION_UP:
                if (ev.getPointerCount() < 2) {
                    float touchUpX = ev.getX();
                    float touchUpY = ev.getY();

                    //if the distance between touch up point and touch down point is small
                    if (Math.abs(touchDownY - touchUpY) < TOUCH_MARGIN && Math.abs(touchDownX - touchUpX) < TOUCH_MARGIN) {
                        // The warning panel takes priority over the report panel, and it is only
                        // closed when both speed-limit fab dialogs are closed, so a tap inside a
                        // fab dialog does not also dismiss the warning panel.
                        if ((warningCompound.isOpen() || warningCompound.isOpening()) && speedLimitSoundsFab.isClose() && speedLimitValuesFab.isClose()) {
                            if (isClickedOutside(ev, warningCompound)) {
                                warningCompound.hideWarningPanel();
                            }
                        } else if (reportPanel.isOpen() || (reportPanel.isOpening() && !reportPanel.isAnimating())) {
                            if (isClickedOutside(ev, reportPanel)) {
                                reportPanel.requestHide();
                            }
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_CANCEL:
                break;

            case MotionEvent.ACTION_OUTSIDE:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void invalidateTileCache(){
        sonarView.clearTileCache();
    }

    /**
     * Runs the user level check at most once per start, guarded by the BackgroundNavigationService
     * flag. For account types other than 3 it queues a CBUserStatsRequest with the handler passed
     * as both callbacks, and the answer goes to userStatsListener; for type 3 no request is sent
     * and the flag is set straight away. Called when the tutorial is hidden or not visible.
     */
    public final void checkUserLevel() {
        L.d("background", "check user level");
        if (!BackgroundNavigationService.isUserLevelCheckedOnStart()) {
            L.d("background", "check user level");
            if (userCredentialsStore.getAccountType() != 3) {
                userStatsHandler = new UserStatsResponseHandler();
                userStatsHandler.setResponseListener(userStatsListener);
                CommunicationService.enqueue(new RequestContainer(1, new CBUserStatsRequest(), userStatsHandler, userStatsHandler));
            } else {
                BackgroundNavigationService.setIsUserLevelCheckedOnStart(true);
            }
        } else {
            L.d("background", "dont check user level");
        }
    }

    /**
     * Passed to BackDialog in onBackPressed when no panel or overlay is left to close.
     */
    public final NavigationCallback backDialogCallback = new NavigationCallback(this, 1);

    /**
     * Returns the system brightness setting, or -1 when the setting cannot be read;
     * animateBrightnessTo treats a negative reading as unknown.
     */
    public final int getScreenBrightness() {
        int screenBrightness = -1;
        try {
            screenBrightness = Settings.System.getInt(
                    getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS);
        } catch (Settings.SettingNotFoundException e) {
            logger.error("Error while getting current brightness ", e);
        }
        return screenBrightness;
    }

    /**
     * Only acts with write-settings permission and adaptive brightness enabled. It stores whether
     * automatic mode was on, switches the system to manual mode, then stores the current level, so
     * applyUserBrightness can later restore both the level and the mode. Any missing setting
     * aborts the remaining steps of the save.
     */
    public static void saveUserBrightness(NavigationActivity navigationActivity){
        if(navigationActivity.getPermissionChecker().hasWriteSettingsPermission(navigationActivity) && AppPreferences.getInstance().isAdaptiveUserBrightness() ){
            try {
                boolean isAutomatic = Settings.System.getInt(navigationActivity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
                AppPreferences.getInstance().setUserBrightnessMode(isAutomatic);
                Settings.System.putInt(navigationActivity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                AppPreferences.getInstance().setUserBrightness(navigationActivity.getScreenBrightness());
            } catch (Settings.SettingNotFoundException e) {
                navigationActivity.logger.error("Error while saving user brightness ", e);
            }
        }
    }

    /**
     * Registered in onCreate for four actions and unregistered in onDestroy.
     */
    public final NavigationBroadcastReceiver systemBroadcastReceiver = new NavigationBroadcastReceiver(this, 1);
    /**
     * The preference flag decides what happens: 1 means a saved brightness is waiting to be
     * restored. If the screen is not at 0, a pending 1 is downgraded to -1 and then reset to 0
     * without restoring anything. Example: flag 1 and brightness 0 animates to the saved level,
     * restores the saved mode and sets the flag to 0; flag 1 and brightness 120 only ends with
     * flag 0. The timer is cancelled first and restarted only when animate is true.
     */
    public final void applyUserBrightness(boolean animate) {
        if(timerAnimator != null){
            timerAnimator.cancel();
        }
        if(getScreenBrightness() != 0) {
            if (AppPreferences.getInstance().getUserBrightnessFlag() == 1) {
                AppPreferences.getInstance().setUserBrightnessFlag(-1);
            }
        }
        if (AppPreferences.getInstance().isAdaptiveUserBrightness()) {
            if(AppPreferences.getInstance().getUserBrightnessFlag() == 1) {
                animateBrightnessTo(AppPreferences.getInstance().getUserBrightness());
                Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE,
                        AppPreferences.getInstance().getUserBrightnessMode() ? Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC : Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
                AppPreferences.getInstance().setUserBrightnessFlag(0);
            }else if(AppPreferences.getInstance().getUserBrightnessFlag() == -1){
                AppPreferences.getInstance().setUserBrightnessFlag(0);
            }
        }
        if(animate) {
            if (timerAnimator != null) {
                timerAnimator.start();
            }
        }
    }

    /**
     * Sends one analytics event bucketing how long the app ran since appStartedTime was set, then
     * zeroes it so later calls do nothing. Example: 240000 ms running falls under the 300000 limit
     * and gives the "less_than_5_min" label.
     */
    public final void reportRunningTime() {
        if (appStartedTime > 0) {
            long appRunningTime = System.currentTimeMillis() - appStartedTime;
            L.i(NavigationActivity.class.getName(), "app running time: %s", appRunningTime);
            String label;
            if (appRunningTime < 60000L) {
                label = "after_gps_notification_app_running_less_than_1_min";
            } else if (appRunningTime < 300000L) {
                label = "after_gps_notification_app_running_less_than_5_min";
            } else if (appRunningTime < 600000L) {
                label = "after_gps_notification_app_running_less_than_10_min";
            } else if (appRunningTime >= 600000L) {
                label = "after_gps_notification_app_running_more_than_10_min";
            } else {
                label = "after_gps_notification_app_running_";
            }
            RogerApplication.getInstance().getDefaultTracker().send(new HitBuilders.EventBuilder().setCategory("notifications").setAction("notification_other").setLabel(label).build());
            appStartedTime = 0;
        }
    }

    /**
     * Clamps the target to 0..255; when the target is already in range and the current brightness
     * reads as unknown, the target is replaced by that reading. The animation starts from the
     * current brightness floored at 0, runs once over 500 ms, and each frame goes to the update
     * listener. Example: current 40 and target 300 animates 40 to 255.
     */
    public final void animateBrightnessTo(int brightness) {
        if(brightness < 0){
            brightness = 0;
        }
        else if(brightness > 255){
            brightness = 255;
        }else if(getScreenBrightness() < 0){
            brightness = getScreenBrightness();
        }
        android.animation.ValueAnimator animator = android.animation.ValueAnimator.ofInt(Math.max(getScreenBrightness(), 0),
                brightness);
        animator.setRepeatCount(0);
        animator.setDuration(500);
        animator.addUpdateListener(new FloatingIconAnimationUpdateListener(this, 2));
        animator.start();
    }

    /**
     * In the foreground the new mode is stored and the activity recreated; in the background it is
     * only stored, and onStart later rebuilds the UI with force. The sticky event is removed so
     * re-registering on bus 3 does not deliver it again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NightModeChangedEvent event) {
        L.i("asdpl.welrira.roger.ui.activities.NavigationActivity", "NightModeChangedEvent - isNightMode: %s, mIsActive: %s", event.isNightMode(), mIsActive);
        if(mIsActive) {
            nightModePending = true;
            nightMode = event.isNightMode();
            recreate();
        } else {
            nightModePending = true;
            nightMode = event.isNightMode();
        }
        EventBusFactory.get(3).removeStickyEvent(event);
    }

    /**
     * Skips the rebuild only when the mode is unchanged and neither force nor record is set;
     * otherwise it inflates the whole layout again and rebinds every view and listener, so
     * anything held from the previous tree is replaced.
     */
    public final void setupUi(boolean isNightMode, boolean force, boolean record) {
        L.i("ASD", "Setting up UI [%s]", isNightMode ? "night" : "day");
        if (nightMode != null && isNightMode == nightMode && (!force) && (!record)) {
            return;
        }

        nightMode = isNightMode;
        // The theme must be set before setContentView so the inflated views resolve the day or
        // night theme attributes.
        setTheme(isNightMode ? R.style.NightTheme : R.style.DayTheme);
        // Window background is taken from the chosen theme's windowBackground attribute, because
        // onCreate clears it before setup.
        int backgroundResources = ThemeUtils.getThemeResource(getTheme(), android.R.attr.windowBackground);
        getWindow().setBackgroundDrawableResource(backgroundResources);
        setContentView(R.layout.activity_navigation);

        L.i("pl.welrira.roger.ui.activities.NavigationActivity", "findViews");
        reportConfirmationView = (ReportConfirmationView) findViewById(R.id.activity_navigation_report_confirmation_view);
        reportConfirmationLayer = (ReportConfirmationLayerCompound) findViewById(R.id.activity_navigation_report_confirmation_compound);
        // The banner inside the confirmation layer starts hidden; the callback receives the
        // layer's results.
        reportConfirmationLayer.showBannerView(false);
        reportConfirmationLayer.setCallback(new NavigationCallback(this, 3));
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.activity_navigation_panel_report_holder);
        this.reportPanel = (ReportPanel) findViewById(R.id.activity_navigation_panel_report);
        final View drawerLayoutView = findViewById(R.id.activity_navigation_drawer_layout);

        if (this.reportPanel != null) {
            reportPanel.setAnimationLayout(layout, drawerLayoutView);
            reportPanel.addOnReportListener(this);
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.activity_navigation_toolbar);
        setSupportActionBar(toolbar);

        drawerSideMenu = findViewById(R.id.activity_navigation_drawer_side_menu);
        drawerLayout = (DrawerLayout) drawerLayoutView;
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.btn_close, R.string.btn_close);
        drawerLayout.setDrawerListener(drawerToggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        drawerToggle.syncState();
        // Centres the toolbar's ImageButton children vertically, which includes the drawer toggle
        // button added by setSupportActionBar and the toggle.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                Toolbar.LayoutParams layoutParams = (Toolbar.LayoutParams) toolbar.getChildAt(i).getLayoutParams();
                layoutParams.gravity = Gravity.CENTER_VERTICAL;
                toolbar.getChildAt(i).setLayoutParams(layoutParams);
            }
        }

        toolbarController = new ToolbarController(this, gpsController);
        toolbarController.setToolbar(toolbar, this);

        speedMeterView = (SpeedMeterView) findViewById(R.id.activity_main_speed_meter);

        sliderPager = (ViewPager) findViewById(R.id.activity_main_slider);
        sliderPager.setOffscreenPageLimit(1);
        sliderAdapter = new MainSliderPageAdapter(sliderPager, this.getPermissionHelper());
        sliderPager.setAdapter(sliderAdapter);
        sliderPager.setOffscreenPageLimit(1);

        indicatorDots = (IndicatorDotsView) findViewById(R.id.activity_main_indicator_dots);
        indicatorDots.setMarginOfDots(8);
        sliderAdapter.setupDots(indicatorDots, 2);
        sliderPager.addOnPageChangeListener(pageChangeListener);

        sonarView = (SonarView) findViewById(R.id.activity_main_sonar);
        addressText = (TextView) findViewById(R.id.activity_main_address_text);
        textFeedView = (TextFeedView) findViewById(R.id.activity_main_text_feed);
        textFeedView.setTextFeedListener(textFeedListener);
        drawerLayout.setScrimColor(Color.parseColor("#99000000"));
        bannerView = (BannerView) findViewById(R.id.activity_main_banner);
        drawerContent = (RelativeLayout) findViewById(R.id.activity_navigation_drawer_content);

        vrView = (VRView) findViewById(R.id.camera_fragment_holder);
        vrView.setOnStartRecordingListener(this);

        timerHolder = findViewById(R.id.activity_navigation_timer_holder);

        // post defers the runnable until the timer holder has been attached and laid out.
        timerHolder.post(new ActivityRunnable(this, 2));

        ImageView videoLockButton = (ImageView) findViewById(R.id.vr_camera_lock_toggle_btn);
        vrView.bindLockVideoButton(videoLockButton);

        setFrame(vrView.getFrame());

        findViewById(R.id.activity_navigation_timer_holder).setAlpha(0.8f);

        setTimer((TextView) findViewById(R.id.activity_navigation_timer));
        // The recording button is hidden after each rebuild and shown again only below when
        // VideoCoreService is running and a camera is available, so the buttons reflect the
        // service state after a rebuild.
        vrView.resetState();
        vrView.toggleRecordingButtonVisibility(false);

        speedLimitView = (SpeedLimitView) findViewById(R.id.activity_navigation_speed_limit);
        speedLimitGradientView = (SpeedLimitGradientView) findViewById(R.id.activity_navigation_speed_limit_gradient);

        speedLimitView.setOnClickListener(this);

        currentSpeedView = (CurrentSpeedView) findViewById(R.id.activity_navigation_current_speed);
        currentSpeedView.setOnClickListener(this);

        speedLimitSoundsFab = (NavigationFabDialog) findViewById(R.id.activity_navigation_fab_dialog);
        speedLimitValuesFab = (NavigationFabDialog) findViewById(R.id.activity_navigation_fab_dialog2);
        speedLimitValuesFab.setAnimatableView(speedLimitView);
        speedLimitSoundsFab.setAnimatableView(currentSpeedView);

        speedLimitSoundsFab.setDialogListener(new NavigationCallback(this, 4));

        speedLimitValuesFab.setOnEventListener(new NavigationEventListener(this));
        speedLimitValuesFab.setDialogListener(new NavigationCallback(this, 5));

        // The speed and speed-limit views are given to both the report panel and the warning
        // compound so both can move them while animating.
        reportPanel.setAnimatableViews(currentSpeedView, speedLimitView, speedLimitGradientView);

        sonarView.setOnSonarStateChangeLisener(new NavigationEventListener(this));

        sliderAdapter.setViews(speedMeterView, sonarView, vrView);

        drawerLayout.setDrawerShadow(R.drawable.drawer_menu_shadow, Gravity.LEFT);

        FragmentManager fm = getSupportFragmentManager();
        drawerMenuFragment = DrawerMenuFragment.create();
        // A new DrawerMenuFragment is created on each rebuild; an existing fragment tagged
        // side_menu is replaced, so only one is attached under that tag.
        if (fm.findFragmentByTag("side_menu") == null) {
            fm.beginTransaction().add(R.id.activity_navigation_drawer_side_menu, drawerMenuFragment, "side_menu").commit();
        } else {
            fm.beginTransaction().replace(R.id.activity_navigation_drawer_side_menu, drawerMenuFragment, "side_menu").commit();
        }

        View mainContent = findViewById(R.id.activity_main_warning_frame);
        warningCompound = (WarningCompound) findViewById(R.id.activity_main_warning_compound);
        warningCompound.setParent(mainContent, drawerLayoutView);
        warningCompound.setAnimatableViews(currentSpeedView, speedLimitView, speedLimitGradientView);
        warningCompound.setWarningCallback(new NavigationCallback(this, 0));

        vrView.setAnalyticsManager(recordingStateManager);
        vrView.setRecordingEventsListener(recordingEventsListener);
        vrView.calculatePreviewSize();

        // Restores the recording and preview button images from stored VR state when a recording
        // session is already running.
        if (ServiceUtils.isMyServiceRunning(VideoCoreService.class, getApplicationContext()) && AppPreferences.getInstance().cameraAvailable()) {
            vrView.toggleRecordingButtonVisibility(true);
            if (AppPreferences.getInstance().getVRState() == VRState.RECORDING) {
                vrView.toggleRecordingButtonImage(true);

                if (AppPreferences.getInstance().getPreviewState() == PreviewState.MIRRORING)
                    vrView.togglePreviewButtonImage(true);
                else
                    vrView.togglePreviewButtonImage(false);
            }
        }

        textFeedView.setOnClickListener(this);
        drawerContent.setOnClickListener(this);

        TutorialController.getInstance().registerTutorialView((TutorialView) findViewById(R.id.activity_navigation_tutorial_view), this);
        TutorialHint regulation;
        // Landscape uses a different hint text and constructor; both hints show the same badge
        // image.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            regulation = new TutorialHint(R.string.tutorial_hint_regulation_land, "svg/news/badges.svg");
        } else {
            regulation = new TutorialHint(R.string.tutorial_hint_regulation, "svg/news/badges.svg", false);
        }
        TutorialController.getInstance().appendHint(regulation);

        sonarView.setLocalizationProvider(new DefaultLocalizationProvider());
        textFeedView.setSoundPlayerEngine(SoundPlayerFactory.getPlayerEngine());
        gpsController.setMapSource(sonarView.getMapSource());

        // Report buttons missing from the inflated layout are skipped; each found button gets its
        // array index as its warning index and its own click listener.
        for (int i = 0; i < REPORT_BUTTON_IDS.length; i++) {
            WarningReportButton warningReportButton = (WarningReportButton) findViewById(REPORT_BUTTON_IDS[i]);
            if (warningReportButton != null) {
                warningReportButton.setWarningIndex(i);
                warningReportButton.setOnClickListener(new SettingClickListener(2, this, warningReportButton));
            }
        }

        // The extra is cleared before recording starts so a later rebuild from the same intent
        // does not start recording again; page 3 of the slider is selected before startRecording.
        if (record) {
            getIntent().putExtra("key.floating_start_recording", false);
            sliderPager.setCurrentItem(3);
            vrView.startRecording();
        }
    }

    public final SliderPageChangeListener pageChangeListener = new SliderPageChangeListener(this, 0);

    /**
     * For request code 1023 the GPS provider is checked again and TurnOnGpsDialog is shown if it
     * is still off. The "rate" tag is shared with RateDialog, so either dialog being present
     * suppresses a second one.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1023) {
            final LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && getSupportFragmentManager().findFragmentByTag("rate") == null) {
                TurnOnGpsDialog.create().show(getSupportFragmentManager(), "rate");
            }
        }
    }

    @Override
    public void onApplicationClose() {
        L.i("pl.welrira.roger.ui.activities.NavigationActivity", "onApplicationClose()");
        IS_CLOSING = true;

        L.writeToLog(getApplicationContext(), "DEBUG", NavigationActivity.class.getName(), "Closing app in foreground");

        if (bannerView != null)
            bannerView.onApplicationClose();

        if (sonarView != null)
            sonarView.onApplicationClosed();

        if (speedMeterView != null)
            speedMeterView.onApplicationClose();

        stateAdministrator.closeApplication(applicationTrigger);
        try {
            // A null pointer during the running-time report is swallowed so the rest of the close
            // sequence still runs.
            reportRunningTime();
        } catch (NullPointerException ignored) {

        }
        if (AppPreferences.getInstance().getApplicationStartTrigger() == null) {
            ActivityRecognitionAutostartService.fullReset();
        } else {
            AppPreferences.getInstance().setApplicationStartTrigger(null);
        }

        if (timerHolder != null) {
            timerAnimator.cancel();
        }
        applyUserBrightness(false);
    }

    @Override
    public void onBackPressed() {
        applyUserBrightness(true);
        if (reportConfirmationView.isOpen()) {
            reportConfirmationView.clickAndHide();
        } else if (reportConfirmationLayer.isShowing()) {
            reportConfirmationLayer.finish(false);
        } else if (TutorialController.getInstance().isHintVisible()) {
            TutorialController.getInstance().displayNextHint();
        } else if (drawerLayout.isDrawerOpen(drawerSideMenu)) {
            drawerLayout.closeDrawer(drawerSideMenu);
        } else if (speedLimitSoundsFab.isOpening()) {
            speedLimitSoundsFab.close();
        } else if (speedLimitValuesFab.isOpening()) {
            speedLimitValuesFab.close();
        } else if (reportPanel.isOpen()) {
            reportPanel.requestHide();
            drawerLayout.closeDrawer(drawerSideMenu);
        } else if (warningCompound.isOpen() || warningCompound.isOpening()) {
            warningCompound.hideWarningPanel();
        } else
            BackDialog.create(backDialogCallback).show(getSupportFragmentManager(), null);

        overridePendingTransition(R.anim.enter, R.anim.leave);
    }


    public final NavigationCallback textFeedListener = new NavigationCallback(this, 2);


    /**
     * The text feed opens its history dialog. The current speed view toggles the speed-limit
     * sounds dialog and the speed-limit view toggles the values dialog; each opens only when the
     * warning panel and the other dialog are not opening, closing any open panel first. When the
     * report panel is animating, the action is posted to run after it.
     */
    @Override
    public void onClick(View v) {
        if (v == textFeedView) {
            TextFeedHistoryDialog.create(textFeedView.getLastFeeds()).showAllowingStateLoss(getSupportFragmentManager(), "feed_history");
        } else if (v == currentSpeedView) {
            if (speedLimitSoundsFab.isOpening()) {
                speedLimitSoundsFab.close();
            } else if (speedLimitSoundsFab.isClose()) {
                if (!warningCompound.isOpening() && !speedLimitValuesFab.isOpening()) {
                    if (!reportPanel.isAnimating()) {
                        if (speedLimitValuesFab.isOpening())
                            speedLimitValuesFab.close();
                        if (reportPanel.isOpen())
                            reportPanel.requestHide();
                        if (warningCompound.isOpen())
                            warningCompound.hideWarningPanel();

                        speedLimitSoundsFab.bringToFront();
                        currentSpeedView.bringToFront();
                        speedLimitSoundsFab.open(true, NavigationFabDialog.FabType.SPEED_LIMIT_SOUNDS);
                    } else {
                        reportPanel.post(new ActivityRunnable(this, 0));
                    }
                }
            }
        } else if (v == speedLimitView) {
            // The values dialog needs GPS switched on and a fix newer than 3000 ms. Example: a
            // last fix 4000 ms ago shows the wait-for-GPS message instead of opening.
            if (!SensorUtils.isGpsEnabled(RogerApplication.getInstance().getApplicationContext())) {
                TurnOnGpsDialog.create().show(getSupportFragmentManager(), "rate");
            } else if ((System.currentTimeMillis() - gpsController.getTimeOfLastLocalization()) > 3000) {
                SnackToast.makeText(getApplicationContext(), R.string.error_please_wait_for_gps_connection, Snackbar.LENGTH_SHORT);
            } else if (speedLimitValuesFab.isOpening()) {
                speedLimitValuesFab.close();
            } else if (speedLimitValuesFab.isClose()) {
                if (!warningCompound.isOpening() && !speedLimitSoundsFab.isOpening()) {
                    if (!reportPanel.isAnimating()) {
                        if (speedLimitSoundsFab.isOpening())
                            speedLimitSoundsFab.close();
                        if (reportPanel.isOpen())
                            reportPanel.requestHide();
                        if (warningCompound.isOpen())
                            warningCompound.hideWarningPanel();

                        speedLimitValuesFab.bringToFront();
                        speedLimitView.bringToFront();
                        // Gradient drawing and speed-limit location updates are stopped while the
                        // values dialog is open.
                        speedLimitGradientView.disableDrawing(true);
                        SpeedLimitReportController.getInstance().stopUpdatingLocalization();
                        speedLimitValuesFab.open(true, NavigationFabDialog.FabType.SPEED_LIMIT_VALUES);
                    } else {
                        reportPanel.post(new ActivityRunnable(this, 1));
                    }
                }
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The drawer toggle is given the new configuration so its indicator matches the new
        // layout.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Window window = this.getWindow();
        // The background is cleared here and set again from the theme in setupUi.
        window.setBackgroundDrawable(null);

        startService(new Intent(RogerApplication.getInstance().getApplicationContext(), GcmRegistrationService.class));

        // Both flags default to false on a fresh start and are restored from saved state after
        // recreation.
        autostartInfoShown.set(savedInstanceState != null && savedInstanceState.getBoolean("key.autostart.info.shown", false));
        notificationPermissionAsked.set(savedInstanceState != null && savedInstanceState.getBoolean("key.notification.permission.already.asked", false));

        // The three-minute timer exists before super.onCreate and setupUi, so applyUserBrightness
        // and onResume can use it.
        timerAnimator = ValueAnimator.ofInt(0, 180000);
        timerAnimator.setDuration(180000);
        timerAnimator.addListener(new FloatingIconAnimationEndListener(this, 2));
        super.onCreate(savedInstanceState);
        AppPreferences.getInstance().setStartedViaAutostart(false);
        EventBusFactory.get(3).register(this);

        // From API 33 the receivers are registered with the not-exported flag; earlier versions
        // use the plain overload. The same receiver handles all four actions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(systemBroadcastReceiver, new IntentFilter(Intent.ACTION_SHUTDOWN), RECEIVER_NOT_EXPORTED);
            registerReceiver(systemBroadcastReceiver, new IntentFilter(Intent.ACTION_BOOT_COMPLETED), RECEIVER_NOT_EXPORTED);
            registerReceiver(systemBroadcastReceiver, new IntentFilter("rysiek_close_me"), RECEIVER_NOT_EXPORTED);
            registerReceiver(systemBroadcastReceiver, new IntentFilter("test"), RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(systemBroadcastReceiver, new IntentFilter(Intent.ACTION_SHUTDOWN));
            registerReceiver(systemBroadcastReceiver, new IntentFilter(Intent.ACTION_BOOT_COMPLETED));
            registerReceiver(systemBroadcastReceiver, new IntentFilter("rysiek_close_me"));
            registerReceiver(systemBroadcastReceiver, new IntentFilter("test"));
        }

        // Because && binds tighter than ||, the normal start runs when there are no extras, or
        // when the close-app extra is absent and false; otherwise the else branch closes and
        // finishes the activity.
        if (getIntent().getExtras() == null || getIntent().getExtras() != null && getIntent().getExtras().get(BaseActivity.CLOSE_APP_EXTRA) == null && !getIntent().getBooleanExtra(BaseActivity.CLOSE_APP_EXTRA, false)) {
            IS_CLOSING = false;
            SpeedLimitReportController.getInstance();
            L.writeToLog(getApplicationContext(), "DEBUG", NavigationActivity.class.getName(), "Starting app in foreground");

            // Keeps the screen on and lets the activity show over the lock screen while driving.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

            // Restores the flags and start time saved in onSaveInstanceState; the snackbar key
            // carries the same "B" suffix used when saving.
            if (savedInstanceState != null) {
                notificationDialogShown = savedInstanceState.getBoolean(NOTIFICATION_DIALOG_SHOWN);
                notificationSnackbarShown = savedInstanceState.getBoolean(NOTIFICATION_SNACKBAR_SHOWN + "B");
                appStartedTime = savedInstanceState.getLong(APP_STARTED_TIME);
                startedInBackground = savedInstanceState.getBoolean(APP_STARTED_IN_BACKGROUND);
            }


            WarningNotificationController.getInstance().addOnWarningReachedListener(warningReachedListener);
            AdNotificationController.getInstance().setOnAdSetChangedListener(new AdListViewUpdater(this));

            // The floating-icon extra decides whether setupUi starts recording straight away.
            setupUi(NightModeController.getInstance().isNightMode(), false, getIntent().getBooleanExtra("key.floating_start_recording", false));

            // Buses 1, 2 and 3 stay registered until onDestroy, while buses 4 and 6 are registered
            // only between onStart and onStop.
            EventBusFactory.get(1).register(this);
            EventBusFactory.get(2).register(this);

            // Everything in this block runs only on a fresh start, not after recreation.
            if (savedInstanceState == null) {
                try {
                    // Sends the accumulated camera seconds when the total is above zero, then
                    // stores today's date in yyyy-MM-dd form and zeroes the total. A stored date
                    // that fails to parse throws into the catch, and nothing is sent that time.
                    Calendar calendarSent = Calendar.getInstance();
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    calendarSent.setTime(simpleDateFormat.parse(AppPreferences.getInstance().getCameraTimeSentDate()));
                    Calendar now = Calendar.getInstance();
                    now.setTimeInMillis(System.currentTimeMillis());
                    now.clear(Calendar.HOUR);
                    now.clear(Calendar.MINUTE);
                    now.clear(Calendar.SECOND);
                    now.clear(Calendar.HOUR);
                    now.clear(Calendar.MINUTE);
                    now.clear(Calendar.SECOND);
                    now.clear(Calendar.MILLISECOND);

                    if (AppPreferences.getInstance().getCameraTimeTotal() > 0) {
                        AnalyticsTracking.getInstance().setPathAndSendValueEvent("auto_event", "auto", "seconds", AppPreferences.getInstance().getCameraTimeTotal(), "stats", "records", "camera", "total");
                        AppPreferences.getInstance().setCameraTimeSent(true);
                        AppPreferences.getInstance().setCameraTimeSentDate(simpleDateFormat.format(now.getTime()));
                        AppPreferences.getInstance().setCameraTimeTotal(0);
                    }

                } catch (Exception e) {
                    L.d(NavigationActivity.class.getName(), "EXCEPTION WHILE CHECKING VIDEO ANALYTICS TOTAL DATES");
                }

                CommunicationService.forceStatusUpdate();



                //SalesManago plugin here
                SalesManagoController.getInstance()
                        .report(new SalesManagoReport().withResource("app_opened")
                                        .withUserId(userCredentialsStore.getIdentifier())
                        );

                // One sound engine instance is shared by the speed-limit, warning and ad
                // notification controllers.
                ISoundPlayerEngine engine = SoundPlayerFactory.getPlayerEngine();
                SpeedLimitNotificationController.getInstance().setSoundPlayerEngine(engine);
                WarningNotificationController.getInstance().setSoundPlayerEngine(engine);
                AdNotificationController.getInstance().setSoundPlayerEngine(engine);

                startService(BackgroundNavigationService.createIntent(this));
                // NotificationService is closed on start and started again in onDestroy.
                NotificationService.close();
                NotificationsController.getInstance().onApplicationStart();
                AppPreferences appPreferences = AppPreferences.getInstance();
                appPreferences.incApplicationStarts();
                // Shows the rate dialog when the app is unrated and either it has started at least
                // 10 times or more than 24 hours passed since the last rate delay. Example: 3
                // starts with the delay stored 30 hours ago shows it.
                if (!appPreferences.isAppRated() && (appPreferences.getApplicationStarts() >= 10 || (System.currentTimeMillis() - appPreferences.getLastRateDelay() > 24L * 60 * 60 * 1000))) {
                    new RateDialog().show(getSupportFragmentManager(), "rate");
                }

                // From the second start on, account type 3 may get the register dialog when the
                // stored run counter is 0; registerDialogShown stops a second one in this
                // instance, and the counter is updated either way.
                if (appPreferences.getApplicationStarts() > 1) {
                    if (userCredentialsStore.getAccountType() == 3) {
                        if (AppPreferences.getInstance().getDefaultRunsCountForRegisterDialog() == 0) {
                            if (!registerDialogShown) {
                                RegisterFirstWarningDialog.create().show(getSupportFragmentManager(), "register_first");
                                registerDialogShown = true;
                            }
                            AppPreferences.getInstance().setDefaultRunsCountForRegisterDialog();
                        } else {
                            AppPreferences.getInstance().setDefaultRunsCountForRegisterDialog();
                        }
                    }
                } else
                    appPreferences.notificationDisplayed("other_nav_detected");

                startService(BackgroundNavigationService.unregisterVrCallback(getApplicationContext()));
                final LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                final FragmentManager fm = getSupportFragmentManager();
                // GPS off shows TurnOnGpsDialog unless a fragment tagged "rate" exists, so a rate
                // dialog shown just above takes its place. With GPS on but no fix in the last 2000
                // ms, a position-acquiring message appears on the drawer, or as a toast without
                // it.
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && fm.findFragmentByTag("rate") == null) {
                    TurnOnGpsDialog.create().show(getSupportFragmentManager(), "rate");
                } else if (gpsController.getTimeOfLastLocalization() + 2000 < System.currentTimeMillis()) {
                    if (drawerLayout != null) {
                        Snackbar.make(drawerLayout, R.string.dialog_aquiring_position, Snackbar.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(this, R.string.dialog_aquiring_position, Toast.LENGTH_LONG).show();
                    }
                }
            }

            // Snackbar text comes from the intent extra and is shown once per instance; the flag
            // survives recreation through saved state.
            if (getIntent().hasExtra(NOTIFICATION_SNACKBAR_SHOWN) && !notificationSnackbarShown) {
                Snackbar.make(drawerLayout, getIntent().getStringExtra(NOTIFICATION_SNACKBAR_SHOWN), Snackbar.LENGTH_LONG).show();
                notificationSnackbarShown = true;
            }

            if (!notificationDialogShown) {
                L.i("pl.welrira.roger.ui.activities.NavigationActivity", "handleNotification()");
                // With message, version and type all present, a click event labelled type plus
                // version (for example "other_nav_detected_2") is sent, the extras are removed so
                // a rebuild does not show them again, and the dialog is shown. The
                // "other_nav_detected" type also starts the running-time clock for
                // reportRunningTime.
                if (getIntent().hasExtra(ARGS_POPUP_MESSAGE) && getIntent().hasExtra(ARGS_MESSAGE_VERSION) && getIntent().hasExtra(ARGS_NOTIFICATION_TYPE)) {
                    String message = getIntent().getStringExtra(ARGS_POPUP_MESSAGE);
                    int version = getIntent().getIntExtra(ARGS_MESSAGE_VERSION, 0);
                    String notificationType = getIntent().getStringExtra(ARGS_NOTIFICATION_TYPE);
                    if (notificationType.equals("other_nav_detected")) {
                        appStartedTime = System.currentTimeMillis();
                    }

                    L.i("pl.welrira.roger.ui.activities.NavigationActivity", "dialog message: %s", message);

                    if (message != null) {
                        String label = notificationType + "_" + version;
                        RogerApplication.getInstance().getDefaultTracker().send(new HitBuilders.EventBuilder().setCategory("notifications").setAction("notification_clicked").setLabel(label).build());
                        notificationDialogShown = true;
                        getIntent().removeExtra(ARGS_POPUP_MESSAGE);
                        getIntent().removeExtra(ARGS_MESSAGE_VERSION);
                        getIntent().removeExtra(ARGS_NOTIFICATION_TYPE);
                        DialogUtils.createErrorDialog(message, getString(android.R.string.ok)).show(getSupportFragmentManager(), "popup");
                    }
                } else if(getIntent().hasExtra(ARGS_POPUP_MESSAGE)){
                    DialogUtils.createErrorDialog(getIntent().getStringExtra(ARGS_POPUP_MESSAGE), getString(android.R.string.ok)).show(getSupportFragmentManager(), "popup");
                }
            }

            // Moves the task to the back once for background autostart and records it so
            // recreation does not repeat it.
            if (getIntent().hasExtra(ARGS_AUTOSTART_IN_BACKGROUND) && getIntent().getBooleanExtra(ARGS_AUTOSTART_IN_BACKGROUND, false) && !startedInBackground) {
                this.moveTaskToBack(true);
                Snackbar.make(drawerLayout, R.string.dialog_app_launched_in_background, Snackbar.LENGTH_SHORT).show();
                startedInBackground = true;
            }

            IS_CLOSING = false;
            // The recorder is initialised only when no redirect id is pending or the account type
            // is 3.
            if (AppPreferences.getInstance().getRedirectId() <= 0 || userCredentialsStore.getAccountType() == 3) {
                initVR();
            }

        } else {
            // Close path: the trigger is set before onApplicationClose so StateAdministrator
            // receives FOREGROUND.
            applicationTrigger = ApplicationTrigger.FOREGROUND;
            onApplicationClose();
            finish();
            overridePendingTransition(R.anim.enter, R.anim.leave);
        }
        // Registered on both the start and close paths, so onDestroy always has a receiver to
        // unregister.
        LocalBroadcastManager.getInstance(this).registerReceiver(showVrReceiver, new IntentFilter("action.show_vr_screen"));
    }

    @Override
    public void onDestroy() {
        // Unregister vr show broadcast
        LocalBroadcastManager.getInstance(this).unregisterReceiver(showVrReceiver);
        super.onDestroy();
        // The report panel is looked up again after super.onDestroy and its animation layout
        // disposed; the warning compound is disposed the same way.
        reportPanel = (ReportPanel) findViewById(R.id.activity_navigation_panel_report);
        if (reportPanel != null)
            reportPanel.disposeAnimationLayout();

        if (warningCompound != null)
            warningCompound.disposeAnimationLayout();

        ActivityRecognitionAutostopService.stop();
        EventBusFactory.get(3).unregister(this);
        L.i("asdpl.welrira.roger.ui.activities.NavigationActivity", "onDestroy");
        EventBusFactory.get(1).unregister(this);
        EventBusFactory.get(2).unregister(this);
        WarningNotificationController.getInstance().removeOnWarningReachedListener(warningReachedListener);
        AdNotificationController.getInstance().setOnAdSetChangedListener(null);
        NotificationService.start();
        NotificationsController.getInstance().onApplicationStop();
        if (reportConfirmationView != null) {
            if (reportConfirmationView.isOpen()) {
                reportConfirmationView.hide(true);
            }
        }
        if (reportConfirmationLayer != null && reportConfirmationLayer.isShowing()) {
            reportConfirmationLayer.hide();
        }

        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered;
        // toolbarController.destroy sits in the same try, so it is skipped in that case.
        try {
            unregisterReceiver(systemBroadcastReceiver);
            if (toolbarController != null)
                toolbarController.destroy();

        } catch (IllegalArgumentException exception) {
            L.d(NavigationActivity.class.getName(), "Receiver was not registered before!");
        }
    }

    @Override
    public void onDialogButtonClick(BetterDialogFragment fragment, String tag, int button) {
        // For the dialog tagged "close", positive closes the app with the FOREGROUND_DIALOG
        // trigger, sending an extra analytics event while recording; negative only moves the task
        // to the back.
        if ("close".equals(tag)) {
            if (button == android.content.DialogInterface.BUTTON_POSITIVE) {
                applicationTrigger = ApplicationTrigger.FOREGROUND_DIALOG;
                AnalyticsTracking.getInstance().setPathAndSendEvent("user_interaction", "click", "closed", "main_view", "closing_dialog");

                if(isRecording){
                    AnalyticsTracking.getInstance().setPathAndSendEvent("event", "auto", "closed", "main_view", "closing_dialog", "user_interaction", "click", "closed");
                }

                onApplicationClose();
                finish();
                overridePendingTransition(R.anim.enter, R.anim.leave);
                fragment.dismiss();
            } else {
                moveTaskToBack(true);
                fragment.dismiss();
            }
        } else if("PERMISSION_DRAW_OVERLAYS_DIALOG".equals(tag)){
            if(button == android.content.DialogInterface.BUTTON_POSITIVE){
                final Intent intent = EnableOverlaysActivity.createInternalIntent(this);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                floatingIconSuppressed.set(true);
                startActivity(intent);

            }else{
                AppPreferences.getInstance().setBluetoothAutostartEnabled(false);
            }
        }

    }

    @Override
    public void onErrorReceived(Exception e) {
        // Branches are tested in order, so the first matching exception type decides. Both
        // recorder branches clear queued recorder calls, reset the view and mark recording stopped
        // before showing a dialog.
        if (e instanceof IncorrectResolutionException) {
            vrControl.clearRunCallsAfterException();
            vrView.toggleRecordingButtonImage(false);
            vrView.resetState();
            isRecording = false;
            mRecordingState = RecordingModuleState.NOT_RECORDING;
            final VideoResolutionErrorListener listener = new VideoResolutionErrorListener(4);
            VideoResolutionErrorDialog.show(this, getResources().getString(R.string.error_cant_record_video), listener);
        } else if (e instanceof VRException) {
            vrControl.clearRunCallsAfterException();
            vrView.toggleRecordingButtonImage(false);
            vrView.resetState();
            isRecording = false;
            mRecordingState = RecordingModuleState.NOT_RECORDING;
            AlertDialog.Builder builder = new AlertDialog.Builder(this,
                    NightModeController.getInstance().isNightMode() ? R.style.AppDialogNight : R.style.AppDialogDay);
            int okBtnText = android.R.string.ok;
            // Low storage against the rotation setting turns the dismiss button into cancel and
            // adds a settings button.
            if (e instanceof AvailableSpaceLowerThanRotationSettingException) {
                okBtnText = android.R.string.cancel;
            }
            builder.setMessage(e.getMessage());
            builder.setNegativeButton(okBtnText, new DismissClickListener());
            if (e instanceof AvailableSpaceLowerThanRotationSettingException) {
                builder.setPositiveButton(getString(R.string.btn_settings), new OpenSettingsClickListener(this, 2));
            }
            AlertDialog alertDialog = builder.create();
            alertDialog.show();

        } else if (e instanceof VRIllegalStateException) {
            // An illegal recorder state marks the camera closed and shows a fixed message.
            AppPreferences.getInstance().setVRState(VRState.CAMERA_CLOSED);
            Snackbar.make(drawerLayout, "uruchom ponownie aplikacje", Snackbar.LENGTH_LONG).show();
        } else {
            // Any other error shows its message in a snackbar; a failure while building or showing
            // it is ignored.
            try {
                Snackbar.make(drawerLayout, e.getMessage(), Snackbar.LENGTH_LONG).show();
            }catch (Exception ignored){

            }
        }
    }

    /**
     * Passed to vrView in setupUi as its recording events listener.
     */
    public final RecordingEventsListenerImpl recordingEventsListener = new RecordingEventsListenerImpl(vrControl);

    /**
     * Without a threadMode, EventBus calls this on the posting thread. The address is "city,
     * street" when both exist, otherwise whichever is present, or empty. Example: city "A" and
     * street "B" give "A, B". The speed limit is truncated to an int, so 50.0 shows "50", and "0"
     * is shown when no limit matches the road.
     */
    @Subscribe
    public void onEvent(NewLocalizationEvent event) {
        this.lastLocalization = event.getLocalization();

        final String cityName = this.lastLocalization.getCityName();
        String streetName = this.lastLocalization.getStreetName();
        String city;

        if (TextUtils.isEmpty(cityName)) {
            city = streetName != null ? streetName : "";
        } else if (!TextUtils.isEmpty(streetName)) {
            StringBuilder sb = new StringBuilder(cityName);
            sb.append(", ").append(streetName);
            city = sb.toString();
        } else
            city = cityName != null ? cityName : "";

        L.i("pl.welrira.roger.ui.activities.NavigationActivity", "Localization: %s, %s", lastLocalization.getLatitude(), lastLocalization.getLongitude());
        SpeedLimit limit = HudLayer.getSpeedLimit(this.lastLocalization, AppLocalStore.getInstance().getSpeedLimits(), this.lastLocalization.getRoad());
        if (speedLimitView != null)
            speedLimitView.setSpeedLimit(limit != null ? String.valueOf((int) limit.getLimit()) : "0");

        if (speedLimitGradientView != null) {
            speedLimitGradientView.setSpeedLimit(limit != null ? String.valueOf((int) limit.getLimit()) : "0");
        }

        // The address view is only updated when the text changes, which avoids resetting it on
        // every fix.
        if (!lastCityName.equals(city)) {
            addressText.setText(city);
            addressText.requestFocus();
            lastCityName = city;
        }

        if (warningCompound != null)
            warningCompound.setNewLocalization(event.getLocalization());
    }

    @Override
    public void onGotoBackground() {
        AppPreferences.getInstance().setNavActRunning(false);
        AppPreferences.getInstance().putFeedBackup(null);
        if (!this.isFinishing()) {
            super.onGotoBackground();
            startService(BackgroundNavigationService.registerVrCallback(getApplicationContext()));
        }
        if (speedLimitSoundsFab != null)
            speedLimitSoundsFab.close();
        if (speedLimitValuesFab != null)
            speedLimitValuesFab.close();

        applyUserBrightness(false);
    }

    @Override
    public void onGotoForeground() {
        AppPreferences.getInstance().setNavActRunning(true);

        startService(BackgroundNavigationService.unregisterVrCallback(getApplicationContext()));
        super.onGotoForeground();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Closes when the new intent carries the close-app extra or the current intent already has
        // it set true; the extra is removed before storing the new intent.
        if (intent.getExtras() != null && intent.getExtras().get(BaseActivity.CLOSE_APP_EXTRA) != null || getIntent().getBooleanExtra(BaseActivity.CLOSE_APP_EXTRA, false)) {
            intent.removeExtra(BaseActivity.CLOSE_APP_EXTRA);
            setIntent(intent);
            onApplicationClose();
            finish();
            overridePendingTransition(R.anim.enter, R.anim.leave);
        }

        // A floating-icon start rebuilds the UI with record set, which bypasses setupUi's
        // unchanged-mode early return.
        if (intent.getBooleanExtra("key.floating_start_recording", false)) {
            setupUi(NightModeController.getInstance().isNightMode(), false, true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        drawerToggle.syncState();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Saves the current slider page for onResume, stops the timer and restores brightness
        // without restarting it.
        super.onPause();
        if (sliderPager != null)
            AppPreferences.getInstance().setSliderItemSelected(sliderPager.getCurrentItem());
        if(timerHolder != null){
            timerAnimator.cancel();
        }
        applyUserBrightness(false);
    }


    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        drawerToggle.syncState();
    }

    /**
     * The autostart-info and notification-permission flags are saved with the instance state;
     * bluetoothDialogShown is not, so a recreated activity can show that dialog again.
     * floatingIconSuppressed is cleared on every onPostResume.
     */
    public final AtomicBoolean autostartInfoShown = new AtomicBoolean(false);
    public final AtomicBoolean notificationPermissionAsked = new AtomicBoolean(false);
    public final AtomicBoolean bluetoothDialogShown = new AtomicBoolean(false);
    public final AtomicBoolean floatingIconSuppressed = new AtomicBoolean(false);

    @Override
    public void onPostResume() {
        super.onPostResume();
        floatingIconSuppressed.set(false);
        boolean temporaryDialogShown = false;
        if (getIntent().getBooleanExtra(ARGS_AUTOSTART_NOT_WORKING, false)) {
            getIntent().removeExtra(ARGS_AUTOSTART_NOT_WORKING);
            DialogUtils.createOkCancelDialog(
                    getText(R.string.bt_autostart_not_working_message),
                    getText(R.string.btn_yes),
                    getText(R.string.btn_no)).show(getSupportFragmentManager(), "PERMISSION_DRAW_OVERLAYS_DIALOG");
            temporaryDialogShown = true;
        }

        if (!getPermissionHelper().isNotificationPermissionGranted() && !notificationPermissionAsked.get()) {
            // The notification permission request is posted to run after this resume pass
            // completes.
            mainHandler.post(new ActivityRunnable(this, 3));
            temporaryDialogShown = true;
        }

        final AppPreferences preferences = AppPreferences.getInstance();
        boolean isBtAutostartEnabled = preferences.isBluetoothAutostartEnabled() && !Settings.canDrawOverlays(this) && !temporaryDialogShown && !bluetoothDialogShown.get();
        boolean overlaysDialogShown = false;
        if(isBtAutostartEnabled){
            bluetoothDialogShown.set(true);
            DialogUtils.createOkCancelDialog(
                    getText(R.string.bt_autostart_will_not_work_message),
                    getText(R.string.btn_yes),
                    getText(R.string.btn_no)).show(getSupportFragmentManager(), "PERMISSION_DRAW_OVERLAYS_DIALOG");
            overlaysDialogShown = true;
        }

        if (preferences.isAutostartInVehicleEnabled() && !autostartInfoShown.get() && !overlaysDialogShown) {
            preferences.setAutostartInVehicle(false);
            autostartInfoShown.set(true);
            DialogUtils.createInfoDialog(getText(R.string.autostart_disabled_temporarly)).show(getSupportFragmentManager(), "TEMPORARY_DIALOG");
        }
    }



    @Override
    public void onPreviewToggled(boolean enabled) {
        // Recorder callbacks can arrive off the UI thread, so the view update is moved onto it;
        // the lock and recording toggles below do the same.
        this.runOnUiThread(new VrStateRunnable(2, this, enabled));
    }

    @Override
    public void onReportAction(final int warningType) {

        if (!getPermissionHelper().isGranted(PermissionMetaData.GPS.getPermissions())) {
            getPermissionHelper().askForGpsPermissions(GpsContext.WARNINGS);
        } else if (!SensorUtils.isGpsEnabled(RogerApplication.getInstance().getApplicationContext())) {
            TurnOnGpsDialog.create().show(getSupportFragmentManager(), "rate");
        } else if (lastLocalization == null || !lastLocalization.isActualAndPrecise()) {
            Snackbar.make(reportPanel, R.string.error_please_wait_for_gps_connection,
                    Snackbar.LENGTH_SHORT
            ).show();
        } else {
            showReportDialog(warningType, lastLocalization);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        final boolean shouldRecordAudio = AppPreferences.getInstance().isVideoRecordingSoundOn();
        ActivityPermissionHelper permissionHelper = getPermissionHelper();
        if (vrView == null) {
            return;
        }

        if (requestCode == PermissionMetaData.CAMERA.getRequestCode() ||
                requestCode == PermissionMetaData.RECORD_AUDIO.getRequestCode() ||
                (requestCode == GpsContext.VIDEORECORDER.getRequestCode())) {
            final boolean hasCameraPermission = permissionHelper.isGranted(PermissionMetaData.CAMERA.getRequestCode());
            final boolean hasAudioPermission = permissionHelper.isGranted(PermissionMetaData.RECORD_AUDIO.getRequestCode());
            final boolean hasGpsPermission = permissionHelper.isGranted(PermissionMetaData.GPS.getPermissions());
            final boolean permissionRequestForGps = !hasGpsPermission && requestCode != GpsContext.VIDEORECORDER.getRequestCode();

            if (shouldRecordAudio && !hasAudioPermission) {
                permissionHelper.askForRecordAudioPermissions();
                return;
            }

            if (!hasGpsPermission) {
                if (permissionRequestForGps)
                    permissionHelper.askForGpsPermissions(GpsContext.VIDEORECORDER);
                return;
            }

            if (hasCameraPermission) {
                vrView.proceedCameraRecord();
            }
        }
    }

    @Override
    public void onResume() {
        AppPreferences.getInstance().setRecordingsScrollPosition(0);
        AppPreferences.getInstance().setApplicationRunning(true);
        if (!IS_CLOSING) {
            startService(BackgroundNavigationService.createIntent(this));
        }
        super.onResume();
        if (sliderPager != null) {
            final boolean seen = AppPreferences.getInstance().getSliderInitialGpsPermRequested();
            sliderPager.post(new RedirectRunnable(AppPreferences.getInstance().getSliderItemSelected(MainSliderPageAdapter.getCenterPosition()), this, seen));
        }
        timerAnimator.start();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putBoolean(NOTIFICATION_DIALOG_SHOWN, notificationDialogShown);
        savedInstanceState.putBoolean(NOTIFICATION_SNACKBAR_SHOWN + "B", notificationSnackbarShown);
        savedInstanceState.putLong(APP_STARTED_TIME, appStartedTime);
        savedInstanceState.putBoolean(APP_STARTED_IN_BACKGROUND, startedInBackground);
        savedInstanceState.putBoolean("key.notification.permission.already.asked", notificationPermissionAsked.get());
        savedInstanceState.putBoolean("key.autostart.info.shown", autostartInfoShown.get());
    }

    @Override
    public void onStart() {
        ActivityRecognitionAutostopService.start();
        AppPreferences.getInstance().setNavActRunning(true);
        L.i("asdpl.welrira.roger.ui.activities.NavigationActivity", "onStart");
        super.onStart();
        mIsActive = true;
        if (nightModePending) {
            nightModePending = false;
            setupUi(nightMode, true, false);
        }
        EventBusFactory.get(6).register(this);
        EventBusFactory.get(4).register(this);
    }

    @Override
    public void onStartRecording(VRView vrView) {
        final ActivityPermissionHelper permissionHelper = getPermissionHelper();
        final boolean shouldRecordAudio = AppPreferences.getInstance().isVideoRecordingSoundOn();
        final boolean hasCameraPermission = permissionHelper.isGranted(PermissionMetaData.CAMERA.getRequestCode());
        final boolean hasAudioPermission = permissionHelper.isGranted(PermissionMetaData.RECORD_AUDIO.getRequestCode());
        final boolean hasGpsPermission = permissionHelper.isGranted(PermissionMetaData.GPS.getPermissions());

        if (!hasCameraPermission) {
            permissionHelper.askForCameraPermissions();
            return;
        }

        if (!hasAudioPermission && shouldRecordAudio) {
            permissionHelper.askForRecordAudioPermissions();
            return;
        }

        if (!hasGpsPermission) {
            permissionHelper.askForGpsPermissions(GpsContext.VIDEORECORDER);
            return;
        }
        vrView.proceedCameraRecord();
    }

    @Override
    public void onStop() {
        AppPreferences.getInstance().setNavActRunning(false);
        L.i("asdpl.welrira.roger.ui.activities.NavigationActivity", "onStop");
        super.onStop();
        mIsActive = false;
        EventBusFactory.get(6).unregister(this);
        EventBusFactory.get(4).unregister(this);
    }

    @Override
    public void onTutorialGetGone() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        checkUserLevel();
    }

    @Override
    public void onTutorialGetVisible() {

    }

    @Override
    public void onTutorialNotVisible() {
        checkUserLevel();
    }

    @Override
    public void onVRServiceStarted() {
        vrControl.setMediaRecorderAnalyticsUtil(new RecorderAnalyticsUtil(RogerApplication.getInstance().getApplicationContext()));
        if (vrView != null && AppPreferences.getInstance().cameraAvailable()) {
            vrView.toggleRecordingButtonVisibility(true);
        }
    }

    @Override
    public void onVRServiceStopped() {
        if (vrView != null)
            vrView.toggleRecordingButtonVisibility(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(TrafficModeChangedEvent e) {
        L.i(NavigationActivity.class.getName(), "onEvent TrafficModeController");
        if (trafficEnabled == null || trafficEnabled != e.isTrafficEnabled()) {
            trafficEnabled = e.isTrafficEnabled();
            if (sonarView != null)
                sonarView.clearTileCache();
        } else {
            return;
        }

        EventBusFactory.get(6).removeStickyEvent(e);
    }


    @Override
    public void onVrLockToggled(boolean toggled) {
        runOnUiThread(new VrStateRunnable(0, this, toggled));

    }

    @Override
    public void onVrRecordingToggled(boolean toggled) {
        runOnUiThread(new VrStateRunnable(1, this, toggled));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(VideoRecordingPreviewOnOffEvent e) {
        L.i(NavigationActivity.class.getName(), "onEvent VideoRecordingPreviewOnOffEvent");
        // Switching preview off while recording resets the recorder view and removes its frame
        // children; any off event is then handled as recording toggled off.
        if ((!e.isTurnedOn()) && e.isSwitched()) {
            if (isRecording) {
                vrView.resetState();
                vrView.getFrame().removeAllViews();
                AnalyticsTracking.getInstance().setPathAndSendEvent("event", "auto", "stop", "main_view", "menu", "user_interaction", "switch", "camera_off");
            }
        }
        if (!e.isTurnedOn())
            onVrRecordingToggled(false);
    }

    /**
     * Receives the local "action.show_vr_screen" broadcast registered in onCreate.
     */
    public final NavigationBroadcastReceiver showVrReceiver = new NavigationBroadcastReceiver(this, 0);

    public void showReportDialog(int warningType, Localization localization) {
        // Does nothing before setupUi has bound the confirmation layer; otherwise it shows the
        // layer, sets the warning type and starts the countdown for that location.
        if (reportConfirmationLayer != null) {
            reportConfirmationLayer.show();
            reportConfirmationLayer.setWarning(warningType);
            reportConfirmationLayer.startCountdown(localization);
        }
    }

    /**
     * Zero means no running-time report is pending; it is set when an "other_nav_detected"
     * notification opens the app and saved across recreation.
     */
    public long appStartedTime = 0l;
    public boolean startedInBackground = false;
    /**
     * Passed to StateAdministrator on close; the close dialog switches it to FOREGROUND_DIALOG
     * first.
     */
    public ApplicationTrigger applicationTrigger = ApplicationTrigger.FOREGROUND;

    /**
     * {@link NavigationActivity} id's which application can be redirected to.
     *
     */
    public interface RedirectIds {
        /**
         * onCreate skips initVR while a positive redirect id is stored, unless the account type is
         * 3.
         */
        int STATS_ACTIVITY = 1;
        int BROWSER_ACTIVITY = 2;
    }

}
