/*
 * Runs a service that, when the app may draw over other apps, shows a touchable floating icon, a
 * speed-limit icon, warning panels and dialog and report layers as overlay windows. Without that
 * permission it instead posts a notification whose actions lead to granting it. The icon's
 * position is kept twice: as pixel offsets in iconParams and as fractions of screenWidth and
 * screenHeight in positionX and positionY, converted by toScreenPosition and toRelativePosition. A
 * stack of saved fractional positions lets restorePosition move the icon back, keeping it clear of
 * an open warning panel. Location events from the event bus feed the icon, the speed-limit icon
 * and the warning layer, and a configuration change rebuilds most overlay windows for the new
 * screen size and orientation.
 */
package pl.welrira.roger.services;

import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.welrira.datamodel.maps.compact.SpeedLimit;

import java.util.Objects;
import java.util.Stack;

import org.greenrobot.eventbus.Subscribe;
import org.koin.java.KoinJavaComponent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.RogerApplication;
import pl.welrira.roger.analytics.AnalyticsRecordingStateManager;
import pl.welrira.roger.analytics.AnalyticsTracking;
import pl.welrira.roger.analytics.RecorderAnalyticsUtil;
import pl.welrira.roger.eventbus.EventBusFactory;
import pl.welrira.roger.eventbus.gps.NewLocalizationEvent;
import pl.welrira.roger.model.stores.AppLocalStore;
import pl.welrira.roger.system.StateAdministrator;
import pl.welrira.roger.ui.activities.EnableOverlaysActivity;
import pl.welrira.roger.ui.compounds.SnackToast;
import pl.welrira.roger.ui.compounds.speedlimit.SpeedLimitReportController;
import pl.welrira.roger.ui.views.FloatingIconView;
import pl.welrira.roger.ui.views.SnappedLocalization;
import pl.welrira.roger.ui.views.SpeedLimitGradientFloatingIconView;
import pl.welrira.roger.ui.views.floating.FloatingDialogLayerCompound;
import pl.welrira.roger.ui.views.floating.FloatingTutorialLayerCompound;
import pl.welrira.roger.ui.views.floating.FullScreenReportCompound;
import pl.welrira.roger.ui.views.floating.LongDragLayerCompound;
import pl.welrira.roger.ui.views.floating.ReportConfirmationLayerCompound;
import pl.welrira.roger.ui.views.floating.WarningLayerCompound;
import pl.welrira.roger.ui.views.sonar.WarningNotificationController;
import pl.welrira.roger.ui.views.sonar.layers.HudLayer;
import pl.welrira.roger.utils.NightModeController;
import pl.welrira.roger.utils.NotificationUtils;
import pl.welrira.roger.utils.PendingIntentFlagsUtil;
import pl.welrira.roger.videorecorder.VRBaseService;
import pl.welrira.rysiek.R;

import unnamed.ActivityBroadcastReceiver;
import unnamed.DialogCallbackListener;
import unnamed.FloatingIconAnimationEndListener;
import unnamed.FloatingIconAnimationUpdateListener;
import unnamed.FloatingIconGestureListener;
import unnamed.FloatingIconTouchListener;
import unnamed.FloatingViewStateListener;
import unnamed.PostedLayoutRunnable;
import unnamed.WarningPanelCallback;
import unnamed.WarningReachedListener;

public class FloatingIconService extends VRBaseService {

    /**
     * Length in milliseconds that restorePosition gives the animator that slides the icon to a
     * restored position.
     */
    public static final int FLOATING_ICON_MOVEMENT_DURATION = 250;

    public final org.slf4j.Logger logger = LoggerFactory.getLogger(FloatingIconService.class);

    public WindowManager windowManager;

    /**
     * The window is centered, so the x and y set on iconParams are pixel offsets applied to the
     * centered icon window, not distances from the top-left corner.
     */
    public WindowManager.LayoutParams iconParams;
    public WindowManager.LayoutParams speedLimitIconParams;
    public WindowManager.LayoutParams infoPanelParams;
    public WindowManager.LayoutParams acceptDeclinePanelParams;
    public WindowManager.LayoutParams longDragParams;

    public ViewGroup infoPanel;
    public ViewGroup acceptDeclinePanel;
    public ReportConfirmationLayerCompound reportConfirmation;
    public FullScreenReportCompound fullScreenReport;
    public FloatingTutorialLayerCompound tutorialLayer;
    public LongDragLayerCompound longDragLayer;
    public FloatingDialogLayerCompound dialogLayer;
    public WarningLayerCompound warningLayer;

    public PowerManager.WakeLock dimLock;
    public PowerManager.WakeLock brightLock;
    public NotificationManager notificationManager;

    /**
     * onCreate sets these to the same fractions as positionX and positionY.
     */
    public float scaledX = 0;
    public float scaledY = 0;

    /**
     * The icon's position as fractions of the screen size, for example 540 px across a 1080 px
     * wide screen is 0.5.
     */
    public float positionX = 0;
    public float positionY = 0;

    /**
     * Replayed to iconStateListener.onMeasured after a configuration change, so the icon's size is
     * applied again against the new screen size.
     */
    public int lastMeasuredWidth = 0;
    public int lastMeasuredHeight = 0;

    /**
     * Display size in pixels, zero until onCreate or onConfigurationChanged reads the display
     * metrics; every pixel-to-fraction conversion divides by these.
     */
    public int screenWidth = 0;
    public int screenHeight = 0;

    /**
     * Stays 0 when the platform has no status bar height resource.
     */
    public int statusBarHeight = 0;

    public int orientation;
    public boolean iconShown = false;
    public boolean recording = false;
    public boolean locked = false;
    public boolean landscape = false;
    /**
     * Set while restorePosition is moving the icon. It is cleared directly only on the path that
     * needs no animation.
     */
    public boolean repositioning = false;
    public boolean pendingRestore = false;

    /**
     * Replaced by a new animator on each animated restore.
     */
    public ValueAnimator positionAnimator;
    /**
     * Pixel bounds that clampToScreen, isOutsideScreen and popSavedPosition measure against;
     * onConfigurationChanged also uses its left and bottom as the target for moving the icon.
     */
    public final Rect screenRect = new Rect();

    public FloatingIconView floatingIcon;
    public SpeedLimitGradientFloatingIconView speedLimitIcon;

    /**
     * Saved icon positions as fractions. savePosition never pushes a value equal to the current
     * top, so the same position never appears twice in a row. savePosition and restorePosition
     * lock on this stack.
     */
    public final Stack<Pair<Float, Float>> positionStack = new Stack<>();

    /**
     * Uses the application instance, so any caller can start the service without a context.
     * onCreate runs only when the service is not already running, while onStartCommand runs on
     * every call.
     */
    public static void start() {
        Context context = RogerApplication.getInstance();
        context.startService(new Intent(context, FloatingIconService.class));
    }

    /**
     * Stopping the service leads to onDestroy, which removes all overlay windows and releases the
     * wake locks.
     */
    public static void stop() {
        Context context = RogerApplication.getInstance();
        context.stopService(new Intent(context, FloatingIconService.class));
    }

    /**
     * Starts the service, not stops it: the extra makes onStartCommand hide the icon and open the
     * security dialog. If the service was not running, onCreate runs first.
     */
    public static void stopWithDialog() {
        Context context = RogerApplication.getInstance();
        Intent intent = new Intent(context, FloatingIconService.class);
        intent.putExtra("show_dialog_on_close", true);
        context.startService(intent);
    }

    @Override
    public void onCreate() {
        // Only this branch creates windowManager, floatingIcon, dialogLayer and the panels.
        // Without overlay permission they stay null, which is why onDestroy and onStartCommand
        // check for null before using them.
        if(checkPermission()) {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // Both wake locks are created, but only the dim lock is acquired here, and only when
            // adaptive brightness is on. onDestroy releases any lock that is held.
            dimLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "rodger:navi");
            brightLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "rodger:navi2");

            if(AppPreferences.getInstance().isAdaptiveUserBrightness()) {
                dimLock.acquire();
                logger.debug("DIMMLOCK ACQ");
            }

            windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

            Display display = windowManager.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);

            // Read before warningLayer.init, which receives the orientation value.
            orientation = getResources().getConfiguration().orientation;
            landscape = orientation == Configuration.ORIENTATION_LANDSCAPE;

            logger.info("Service starter");
            L.writeToLog(getApplicationContext(), "DEBUG", FloatingIconService.class.getName(), "Floating icon service started");

            // The theme has to be set before any layout is inflated from this service, because
            // LayoutInflater.from(this) styles the panels with the service's current theme.
            int theme = NightModeController.getInstance().isNightMode() ? R.style.NightTheme : R.style.DayTheme;

            setTheme(theme);

            // Subscribes onEvent to location events. It is unregistered in onDestroy only when
            // windowManager is set, which matches because only this branch registers it.
            EventBusFactory.get(1).register(this);

            // From Android 13, registerReceiver takes an export flag. NOT_EXPORTED keeps
            // broadcasts from other apps out, while system broadcasts still arrive. The same
            // receiver is registered once per filter, and one unregisterReceiver call in onDestroy
            // removes all of them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(shutdownReceiver, new IntentFilter(Intent.ACTION_SHUTDOWN), RECEIVER_NOT_EXPORTED);
                registerReceiver(shutdownReceiver, new IntentFilter(Intent.ACTION_BOOT_COMPLETED), RECEIVER_NOT_EXPORTED);
                registerReceiver(shutdownReceiver, new IntentFilter(FloatingIconView.BROADCAST_MESSAGE), RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(shutdownReceiver, new IntentFilter(Intent.ACTION_SHUTDOWN));
                registerReceiver(shutdownReceiver, new IntentFilter(Intent.ACTION_BOOT_COMPLETED));
                registerReceiver(shutdownReceiver, new IntentFilter(FloatingIconView.BROADCAST_MESSAGE));
            }

            // Screen size is taken in pixels from the display metrics. onConfigurationChanged
            // takes it again when the screen rotates or resizes.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);

            screenWidth = displayMetrics.widthPixels;
            screenHeight = displayMetrics.heightPixels;

            // Looks up the platform's status bar dimension by name. getIdentifier returns 0 when
            // the resource is missing, so the height then stays 0.
            int statusBarHeightId = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (statusBarHeightId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(statusBarHeightId);
            }

            // screenWidth divided by itself gives 1.0 and 1.0. These fractions are placeholders
            // that are replaced once the saved icon position has been converted.
            float[] relativePosition = toRelativePosition(screenWidth, screenHeight);
            positionX = relativePosition[0];
            positionY = relativePosition[1];

            warningLayer = new WarningLayerCompound();

            // Both panels must be inflated before warningLayer.init, which receives them along
            // with their listeners.
            infoPanel = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.floating_warning_info_panel, null, false);
            acceptDeclinePanel = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.floating_warning_acceptdecline_panel, null, false);

            warningLayer.init(this, acceptDeclinePanel, infoPanel, acceptDeclineListener, warningCallback, orientation);
            longDragLayer = new LongDragLayerCompound(this);
            fullScreenReport = new FullScreenReportCompound(this);
            reportConfirmation = new ReportConfirmationLayerCompound(this);
            tutorialLayer = new FloatingTutorialLayerCompound(this);
            reportConfirmation.setCallback(reportCallback);
            fullScreenReport.setInterface(reportInterface);
            fullScreenReport.setCallback(reportCallback);

            // The long-drag layer starts hidden; showFloatingIcon attaches it as its own
            // full-screen window.
            longDragLayer.setVisibility(View.GONE);

            dialogLayer = new FloatingDialogLayerCompound(this);
            dialogLayer.setCallbackListener(dialogListener);

            floatingIcon = new FloatingIconView(this);
            floatingIcon.setOnFloatingIconViewStateChangeListener(iconStateListener);
            speedLimitIcon = new SpeedLimitGradientFloatingIconView(this);

            // The stored position is in fractions and becomes pixels here; for example 0.25 on a
            // 1080 px wide screen gives x = 270.
            float[] position = AppPreferences.getInstance().getFloatingIconPosition();
            int[] screenPosition = toScreenPosition(position[0], position[1]);

            iconParams = new WindowManager.LayoutParams();
            speedLimitIconParams = new WindowManager.LayoutParams();

            iconParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            iconParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            iconParams.x = screenPosition[0];
            iconParams.y = screenPosition[1];

            // Converting the truncated pixels back makes the fractions match the icon's real pixel
            // position. For example, 0.2501 × 1080 = 270.1 becomes 270 and then 0.25.
            relativePosition = toRelativePosition(iconParams.x, iconParams.y);
            positionX = relativePosition[0];
            positionY = relativePosition[1];
            scaledX = positionX;
            scaledY = positionY;

            // The overlay window type needs the draw-over-apps permission that checkPermission
            // tested.
            iconParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;

            // NOT_FOCUSABLE leaves key input to the app underneath, and LAYOUT_NO_LIMITS lets the
            // icon window extend past the screen edges.
            iconParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;

            iconParams.format = PixelFormat.TRANSLUCENT;
            iconParams.gravity = Gravity.CENTER;
            iconParams.setTitle("");

            speedLimitIconParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            // A square 1.4 times the icon size dimension, truncated; for example 56 px gives 78.
            // NOT_TOUCHABLE lets touches pass through this window to whatever lies beneath it.
            speedLimitIconParams.width = speedLimitIconParams.height = (int) (getResources().getDimensionPixelSize(R.dimen.floating_icon_size) * 1.4);
            speedLimitIconParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            speedLimitIconParams.format = PixelFormat.TRANSLUCENT;
            speedLimitIconParams.gravity = Gravity.CENTER;
            speedLimitIconParams.setTitle("");

            // A full-screen window for the long-drag layer. It is not focusable, but unlike the
            // speed-limit window it takes touches.
            longDragParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            longDragParams.gravity = Gravity.CENTER;

            WindowManager.LayoutParams tutorialParams = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                    0, 0,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
                    PixelFormat.TRANSLUCENT);
            tutorialParams.gravity = Gravity.CENTER;
            tutorialParams.setTitle("");

            // Windows are added in this order: panels first, then the icon windows, then the
            // dialog layer. Among windows of the same type, the one added later is drawn on top,
            // so the dialog covers the icon and panels.
            addWarningPanels();

            floatingIcon.setOnTouchListener(touchListener);

            showFloatingIcon();

            addDialogLayer();

            NotificationService.close();

            // Added here and removed again in onDestroy.
            WarningNotificationController.getInstance().addOnWarningReachedListener(warningListener);

            // The base class's onCreate runs only after every overlay is attached, and never runs
            // in the branch without permission.
            super.onCreate();

            // This only sets the question mark and the dialog type, and does not open the dialog.
            // It applies only while the autostart question is unanswered and the icon was started
            // by autostart.
            if(!AppPreferences.getInstance().isAutostartInVehicleDialogAnswered() && AppPreferences.getInstance().isFloatingIconFromAutostart()) {
                floatingIcon.setQuestionMarkVisibility(true);
                dialogLayer.setDialogType(FloatingDialogLayerCompound.DialogType.AUTOSTART_ACCEPTDECLINE);
            }
        } else {
            // Without overlay permission the receiver only listens for the two action broadcasts
            // that the notification below sends.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(shutdownReceiver, new IntentFilter("NOTIFICATION_ACTION_CLOSE"), RECEIVER_NOT_EXPORTED);
                registerReceiver(shutdownReceiver, new IntentFilter("NOTIFICATION_ACTION_DISMISS"), RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(shutdownReceiver, new IntentFilter("NOTIFICATION_ACTION_CLOSE"));
                registerReceiver(shutdownReceiver, new IntentFilter("NOTIFICATION_ACTION_DISMISS"));
            }

            // Stored in a field so that onDestroy can cancel notification 666. This field is set
            // only in this branch.
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationCompat.Builder mBuilder = NotificationUtils.createCompatBuilder(this, NotificationUtils.RodgerNotificationChannel.IMPORTANT_CHANNEL);

            mBuilder.setSmallIcon(R.drawable.notification_icon_overlay);
            mBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
            mBuilder.setContentTitle("Ograniczone czuwanie w tle");

            mBuilder.setContentText("Udziel zgody na wy\u015bwietlenie ikony w tle");

            Intent notifyIntent;
            notifyIntent = new Intent(this, EnableOverlaysActivity.class);

            // Builds a back stack from the activity's declared parent, so leaving the permission
            // screen returns to that parent and not out of the app.
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addParentStack(EnableOverlaysActivity.class);
            stackBuilder.addNextIntent(notifyIntent);

            // CANCEL_CURRENT drops any earlier pending intent with the same request code before
            // creating this one.
            PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(667, PendingIntentFlagsUtil.wrapFlags(PendingIntent.FLAG_CANCEL_CURRENT));

            mBuilder.setContentIntent(resultPendingIntent);

            // Each pending intent has its own request code, and the dismiss and close broadcasts
            // carry different actions, so the three never replace one another.
            PendingIntent pi_dismiss = PendingIntent.getBroadcast (this, 668, new Intent ("NOTIFICATION_ACTION_DISMISS"), PendingIntentFlagsUtil.wrapFlags(PendingIntent.FLAG_UPDATE_CURRENT));
            PendingIntent pi_close = PendingIntent.getBroadcast (this, 669, new Intent ("NOTIFICATION_ACTION_CLOSE"), PendingIntentFlagsUtil.wrapFlags(0));

            // Icon id 0 gives the action buttons text only.
            NotificationCompat.Action action_enable = new NotificationCompat.Action.Builder(0, "W\u0142\u0105cz", resultPendingIntent).build();
            NotificationCompat.Action action_dismiss = new NotificationCompat.Action.Builder(0, "Pomi\u0144", pi_dismiss).build();
            NotificationCompat.Action action_close = new NotificationCompat.Action.Builder(0, "Wyjd\u017a", pi_close).build();

            mBuilder.addAction(action_enable);
            mBuilder.addAction(action_dismiss);
            mBuilder.addAction(action_close);

            // Id 666 is the same id that onDestroy cancels.
            notificationManager.notify(666, mBuilder.build());
        }
    }

    @Override
    public void onDestroy() {
        // The locks are released whenever they are held, whatever the preference is now.
        if(dimLock != null && dimLock.isHeld()) {
            logger.debug("DIMMLOCK RELEASE");
            dimLock.release();
        }

        if(brightLock != null && brightLock.isHeld()) {
            logger.debug("BRIGHTLOCK RELEASE");
            brightLock.release();
        }

        logger.info("Service stopped");

        // Undoes the registration made in onCreate's permission branch.
        WarningNotificationController.getInstance().removeOnWarningReachedListener(warningListener);

        L.writeToLog(getApplicationContext(), "DEBUG", FloatingIconService.class.getName(), "Floating icon service is stopping");

        super.onDestroy();

        // floatingIcon is null when onCreate lacked overlay permission.
        if(floatingIcon != null) {
            floatingIcon.onDestroy();
        }

        // hideFloatingIcon checks for null itself. The dialog removal checks whether the layer is
        // attached; the report removals depend on their own isOpened checks.
        hideFloatingIcon();
        // closeFullScreenReport also tells the speed-limit report controller to resume location
        // updates, even when no report is open.
        removeDialogLayer();
        closeFullScreenReport();

        // A set windowManager means onCreate took the permission branch, so the confirmation
        // layer, the event bus registration and both warning panels exist and can be removed.
        if(windowManager != null) {
            cancelReportConfirmation();
            EventBusFactory.get(1).unregister(this);
            windowManager.removeViewImmediate(infoPanel);
            windowManager.removeViewImmediate(acceptDeclinePanel);
        }

        // Removes every filter registered in whichever onCreate branch ran.
        unregisterReceiver(shutdownReceiver);

        // Set only in the branch without permission, where notification 666 was posted.
        if(notificationManager != null) {
            notificationManager.cancel(666);
        }
    }

    /**
     * The dialog layer is closed first, then attached as a full-screen, non-focusable overlay.
     * Calling this while the layer is still attached makes WindowManager throw, so
     * onConfigurationChanged runs removeDialogLayer before calling it again.
     */
    public final void addDialogLayer() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setTitle("");

        dialogLayer.close(false);
        windowManager.addView(dialogLayer, layoutParams);
    }

    public final void removeDialogLayer() {
        // Removes the layer whenever it is attached, whether it is open or closed.
        if (dialogLayer != null && dialogLayer.getParent() != null) {
            windowManager.removeViewImmediate(dialogLayer);
        }
    }

    public final void showFloatingIcon() {
        // The iconShown flag prevents adding views that are already attached, which WindowManager
        // would reject with an exception.
        if (!iconShown) {
            logger.info("Show floating icon!");

            // The icon is added last so it is drawn above the speed-limit window and the long-drag
            // layer.
            windowManager.addView(speedLimitIcon, speedLimitIconParams);
            windowManager.addView(longDragLayer, longDragParams);
            windowManager.addView(floatingIcon, iconParams);

            // The runnable is queued to run later on the icon's UI thread, after this method has
            // returned and the window has been attached.
            floatingIcon.post(new PostedLayoutRunnable(this, 2));

            iconShown = true;
            speedLimitIcon.setLayoutAttached(true);
        }
    }

    public final void hideFloatingIcon() {
        // Returns early when onCreate lacked permission or the icon is already hidden. iconShown
        // is cleared before the views are removed.
        if(windowManager == null || floatingIcon == null || !iconShown) return;

        iconShown = false;
        speedLimitIcon.setLayoutAttached(false);
        logger.info("Hide floating icon!");

        windowManager.removeViewImmediate(floatingIcon);
        windowManager.removeViewImmediate(speedLimitIcon);
        windowManager.removeViewImmediate(longDragLayer);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service can only be started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        logger.info("Floating Icon Service started");
        // dialogLayer is null when overlay permission is missing, so the extra is then ignored.
        // When the extra is present, the icon is hidden and the security dialog opens; the service
        // keeps running.
        if (dialogLayer != null && intent != null && intent.hasExtra("show_dialog_on_close") && intent.getBooleanExtra("show_dialog_on_close", false)) {
            AnalyticsTracking
                    .getInstance()
                    .setPathAndSendEvent(
                            "user_interaction",
                            "auto",
                            "safety_question",
                            "floating_icon",
                            "user_interaction",
                            "drop",
                            "x");
            hideFloatingIcon();
            dialogLayer.setDialogType(FloatingDialogLayerCompound.DialogType.AUTOSTART_SECURITY);
            dialogLayer.open();
            return super.onStartCommand(intent, flags, startId);
        }
        super.onStartCommand(intent, flags, startId);
        // NOT_STICKY: the system does not recreate the service after killing it unless a new start
        // request arrives.
        return START_NOT_STICKY;
    }

    /**
     * These listeners are field initializers, so they are built when the service object is
     * constructed, before onCreate, and exist in both onCreate branches. Each one holds this
     * service, and each role gets its own FloatingViewStateListener instance.
     */
    public final FloatingViewStateListener iconStateListener = new FloatingViewStateListener(this);

    public final FloatingIconTouchListener touchListener = new FloatingIconTouchListener(this);

    public final FloatingViewStateListener reportInterface = new FloatingViewStateListener(this);

    public final FloatingViewStateListener reportCallback = new FloatingViewStateListener(this);

    public final WarningReachedListener warningListener = new WarningReachedListener(this);

    public final FloatingViewStateListener restoreListener = new FloatingViewStateListener(this);

    public final DialogCallbackListener dialogListener = new DialogCallbackListener(this);

    public final FloatingViewStateListener acceptDeclineListener = new FloatingViewStateListener(this);

    public final WarningPanelCallback warningCallback = new WarningPanelCallback(this);

    public final ActivityBroadcastReceiver shutdownReceiver = new ActivityBroadcastReceiver(this);

    /**
     * Built with the application context because it is created at construction time, before the
     * service is attached to its own context.
     */
    public final GestureDetector gestureDetector = new GestureDetector(RogerApplication.getInstance(), new FloatingIconGestureListener(this));

    /**
     * Resolved from the Koin container when the service is constructed.
     */
    public final AnalyticsRecordingStateManager recordingStateManager = KoinJavaComponent.get(AnalyticsRecordingStateManager.class);

    public final StateAdministrator stateAdministrator = KoinJavaComponent.get(StateAdministrator.class);

    public boolean checkPermission() {
        // Android's check for the draw-over-other-apps permission.
        return Settings.canDrawOverlays(this);
    }

    /**
     * In landscape each panel is a full-height strip on the end edge with content width. In
     * portrait each is a full-width strip at the bottom with content height. This reads landscape,
     * so after a rotation it must run after that flag is updated.
     */
    public final void addWarningPanels() {
        int layoutParamsFlags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;

        if (landscape) {
            acceptDeclinePanelParams = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, layoutParamsFlags, PixelFormat.TRANSLUCENT);
            acceptDeclinePanelParams.gravity = Gravity.END;
        } else {
            acceptDeclinePanelParams = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, layoutParamsFlags , PixelFormat.TRANSLUCENT);
            acceptDeclinePanelParams.gravity = Gravity.BOTTOM;
        }

        acceptDeclinePanelParams.setTitle("");

        windowManager.addView(acceptDeclinePanel, acceptDeclinePanelParams);

        if (landscape) {
            infoPanelParams = new WindowManager.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, layoutParamsFlags, PixelFormat.TRANSLUCENT);
            infoPanelParams.gravity = Gravity.END;
        } else {
            infoPanelParams = new WindowManager.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, layoutParamsFlags, PixelFormat.TRANSLUCENT);
            infoPanelParams.gravity = Gravity.BOTTOM;
        }

        infoPanelParams.setTitle("");

        windowManager.addView(infoPanel, infoPanelParams);

        // Runs after both panels are attached.
        warningLayer.setupPositions();
    }

    /**
     * Stores the current fractions only when they differ from the top of the stack. Objects.equals
     * compares the boxed Float values, so a top of (0.5, 0.3) blocks a second (0.5, 0.3) but not
     * (0.5, 0.31).
     */
    public static void savePosition(FloatingIconService service) {
        synchronized (service.positionStack) {
            Pair<Float, Float> position = new Pair<>(service.positionX, service.positionY);

            if (service.positionStack.isEmpty() || (!Objects.equals(service.positionStack.peek().first, position.first)) ||
                    !Objects.equals(service.positionStack.peek().second, position.second)) {
                service.positionStack.push(position);
            }
        }
    }

    /**
     * Does nothing when the stack is empty. Otherwise it sends the icon to the adjusted and
     * clamped saved position.
     */
    public static void restorePosition(FloatingIconService service) {
        synchronized (service.positionStack) {
            if (!service.positionStack.isEmpty()) {
                service.repositioning = true;

                Pair<Float, Float> savedPosition = service.popSavedPosition();

                int[] screenPosition = service.clampToScreen(savedPosition);

                // Already at the target: close any open full-screen report, resync the fractions
                // and relayout both icon windows at once without animating, then clear
                // repositioning.
                if (service.iconParams.x == screenPosition[0] && service.iconParams.y == screenPosition[1]) {
                    if (service.fullScreenReport.isOpened()) {
                        service.closeFullScreenReport();
                    }

                    float[] relativePosition = service.toRelativePosition(service.iconParams.x, service.iconParams.y);
                    service.positionX = relativePosition[0];
                    service.positionY = relativePosition[1];

                    service.windowManager.updateViewLayout(service.floatingIcon, service.iconParams);
                    service.windowManager.updateViewLayout(service.speedLimitIcon, service.speedLimitIconParams);

                    service.repositioning = false;
                } else {
                    // A plain ValueAnimator only computes these X and Y values from the current
                    // pixels to the target. The update listener has to read them and apply them to
                    // the icon, and the end listener runs when the 250 ms run finishes.
                    PropertyValuesHolder pvh1 = PropertyValuesHolder.ofFloat(View.X,
                                                                             service.iconParams.x,
                                                                             screenPosition[0]);

                    PropertyValuesHolder pvh2 = PropertyValuesHolder.ofFloat(View.Y,
                                                                             service.iconParams.y,
                                                                             screenPosition[1]);

                    service.positionAnimator = ValueAnimator.ofPropertyValuesHolder(pvh1, pvh2);

                    service.positionAnimator.addListener(new FloatingIconAnimationEndListener(service, 0));
                    service.positionAnimator.addUpdateListener(new FloatingIconAnimationUpdateListener(service, 0));
                    service.positionAnimator.setRepeatCount(0);
                    service.positionAnimator.setDuration(FLOATING_ICON_MOVEMENT_DURATION);
                    service.positionAnimator.start();
                }
            }
        }
    }

    @SuppressWarnings("ConstantConditions")
    public final int[] clampToScreen(Pair<Float, Float> position) {
        int[] screenPosition = toScreenPosition(position.first, position.second);

        if (screenPosition[0] > screenRect.right) {
            screenPosition[0] = screenRect.right;
        }

        if (screenPosition[0] < screenRect.left) {
            screenPosition[0] = screenRect.left;
        }

        if (screenPosition[1] > screenRect.bottom) {
            screenPosition[1] = screenRect.bottom;
        }

        if (screenPosition[1] < screenRect.top) {
            screenPosition[1] = screenRect.top;
        }

        return screenPosition;
    }

    // Pops saved positions until one lies under an open warning panel; that one is kept
    // on the stack and returned moved to the panel's edge. If none does, the last popped
    // position is returned as it is.
    public final Pair<Float, Float> popSavedPosition() {
        // Starts at (0, 0) so that a value is defined for the return path below.
        Pair<Float, Float> savedPosition = new Pair<>(0.0f, 0.0f);
        while (true) {
            if (positionStack.isEmpty()) {
                return savedPosition;
            }
            savedPosition = positionStack.pop();
            logger.debug("restore: {} {} size: {}", savedPosition.first, savedPosition.second, positionStack.size());

            if (
                    (warningLayer.isWarningAcceptDeclineOpen() && isOutsideScreen(acceptDeclinePanel, savedPosition))
             || (warningLayer.isWarningInfoOpen() && isOutsideScreen(infoPanel, savedPosition))
            ) {
                break;
            }
        }

        logger.debug("break: {} {}", savedPosition.first, savedPosition.second);
        if(positionStack.isEmpty() || !Objects.equals(positionStack.peek().first, savedPosition.first)
                || !Objects.equals(positionStack.peek().second, savedPosition.second)) {
            logger.debug("save 2: {} {}", savedPosition.first, savedPosition.second);
            positionStack.push(savedPosition);
        }

        // Uses the accept-decline panel when it is open, otherwise the info panel. Math.abs keeps
        // the result positive; for example a right edge of 100 and a panel width of 300 give 200.
        int screenWidth = this.screenRect.right - (warningLayer.isWarningAcceptDeclineOpen() ? acceptDeclinePanel.getMeasuredWidth() : infoPanel.getMeasuredWidth());
        screenWidth = Math.abs(screenWidth);

        int screenHeight = this.screenRect.bottom - (warningLayer.isWarningAcceptDeclineOpen() ? acceptDeclinePanel.getMeasuredHeight() : infoPanel.getMeasuredHeight());
        screenHeight = Math.abs(screenHeight);

        // For example, a bottom of 800 minus a 200 px panel is 600, which on a 1600 px tall screen
        // becomes 0.375.
        float[] result = toRelativePosition(screenWidth, screenHeight);

        // Only the axis the panels occupy is replaced: x in landscape and y in portrait. The other
        // coordinate keeps its saved value.
        savedPosition = landscape ? new Pair<>(result[0], savedPosition.second) : new Pair<>(savedPosition.first, result[1]);

        return savedPosition;
    }

    /**
     * Tests whether the position, in pixels, reaches into the strip a panel covers along its axis.
     * For example, in portrait with bottom 800 and a 200 px panel, 0.4 of 1600 = 640 > 600, so it
     * returns true. A panel not yet measured has size 0, and the test then compares against the
     * screenRect edge itself.
     */
    public final boolean isOutsideScreen(ViewGroup view, Pair<Float, Float> position) {
        int[] screenPosition = toScreenPosition(position.first, position.second);

        boolean result = false;

        if (landscape) {
            int dimension = Math.abs(view.getMeasuredWidth());
            result = screenPosition[0] > (screenRect.right - dimension);
        } else {
            int dimension = Math.abs(view.getMeasuredHeight());
            result = screenPosition[1] > (screenRect.bottom - dimension);
        }

        return result;
    }

    /**
     * The int cast truncates toward zero; for example 0.333 × 1080 = 359.64 becomes 359.
     */
    public final int[] toScreenPosition(float positionX, float positionY) {
        int[] result = new int[2];
        result[0] = (int) (screenWidth * positionX);
        result[1] = (int) (screenHeight * positionY);
        return result;
    }

    /**
     * Uses float division, so 270 over 1080 is 0.25. With a zero screen size the result is NaN or
     * infinity rather than an exception.
     */
    public final float[] toRelativePosition(int screenX, int screenY) {
        float[] result = new float[2];
        result[0] = screenX / (float) screenWidth;
        result[1] = screenY / (float) screenHeight;
        return result;
    }

    /**
     * Moves the group's drawing rect into screen coordinates. It then tests the view's top-left
     * corner and two points pushed 15% of that coordinate further along each axis. For example, a
     * view at (200, 1000) is tested at (200, 1000), (200, 1150) and (230, 1000). Rect.contains
     * excludes the right and bottom edges.
     */
    public static boolean isViewInsideGroup(FloatingIconService service, ViewGroup group, FloatingIconView view) {
        Rect groupRect = new Rect();
        group.getDrawingRect(groupRect);

        int [] location = new int[2];
        group.getLocationOnScreen(location);
        groupRect.offset(location[0], location[1]);

        int[] viewLocation = new int[2];
        view.getLocationOnScreen(viewLocation);

        return groupRect.contains(viewLocation[0], viewLocation[1]) || groupRect.contains(viewLocation[0], (int)(viewLocation[1] + (viewLocation[1] * 0.15))) ||
                groupRect.contains((int)(viewLocation[0] + (viewLocation[0] * 0.15)), viewLocation[1]);
    }

    public final void closeFullScreenReport() {
        // Runs even when no report is open. The report view is removed and the speed-limit icon
        // shown only when the report is open.
        SpeedLimitReportController.getInstance().startUpdatingLocalization();

        if (fullScreenReport != null && fullScreenReport.isOpened()) {
            windowManager.removeViewImmediate(fullScreenReport);
            speedLimitIcon.show();
        }
    }

    public final void cancelReportConfirmation() {
        // The countdown is cancelled before the view is removed.
        if (reportConfirmation.isOpened()) {
            reportConfirmation.cancelCountdown();
            windowManager.removeViewImmediate(reportConfirmation);
        }
    }

    @Subscribe
    public void onEvent(NewLocalizationEvent event) {
        SnappedLocalization localization = event.getLocalization();

        floatingIcon.onNewLocalization(localization);
        SpeedLimit speedLimit = HudLayer.getSpeedLimit(localization, AppLocalStore.getInstance().getSpeedLimits(), localization.getRoad());

        float max = 0;
        if (speedLimit != null) {
            max = speedLimit.getLimit();
        }

        speedLimitIcon.setCurrentSpeed(localization.getSpeed());
        speedLimitIcon.setSpeedLimit(max);
        warningLayer.setNewLocalization(localization);
    }

    @Override
    public void onErrorReceived(Exception error) {
        // If showing the message fails, the original error is logged instead of the exception from
        // the message view.
        try {
            SnackToast.makeText(this, error.getMessage(), Toast.LENGTH_LONG);
        } catch (Exception e) {
            logger.warn("Received error ", error);
        }
    }

    @Override
    public void onLockToggled(boolean lock) {
        locked = lock;
        // The flag is kept for the report that gets rebuilt on rotation, and the current report is
        // told at once.
        fullScreenReport.toggleLock(locked);
    }

    @Override
    public void onVrServiceStarted() {
        // Attaches a recorder analytics helper built on the application context once the base
        // class reports that its recorder service has started.
        vrControl.setMediaRecorderAnalyticsUtil(new RecorderAnalyticsUtil(RogerApplication.getInstance().getApplicationContext()));
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        DisplayMetrics displayMetrics = new DisplayMetrics();

        // Nothing is rebuilt without a window manager, which is the case when onCreate lacked
        // permission.
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            display.getMetrics(displayMetrics);

            screenWidth = displayMetrics.widthPixels;
            screenHeight = displayMetrics.heightPixels;

            orientation = newConfig.orientation;

            Point size = new Point();
            display.getSize(size);

            landscape = orientation == Configuration.ORIENTATION_LANDSCAPE;

            super.onConfigurationChanged(newConfig);

            logger.info("onConfigurationChanged [width: {}, height: {}, orientation: {}]",
                    screenWidth,
                    screenHeight,
                    orientation);

            // Replays the last measured icon size after the new screen size is stored, so the
            // listener works from the new dimensions.
            iconStateListener.onMeasured(lastMeasuredWidth, lastMeasuredHeight);

            // The open states are captured before the layers are torn down, because the
            // replacement layers decide below what to reopen.
            boolean fullscreenReportOpen = fullScreenReport.isOpened();
            boolean dialogLayerOpen = dialogLayer.isOpened();

            cancelReportConfirmation();
            // The state listener is detached while the icon windows are removed and re-added, and
            // attached again after the rebuild.
            floatingIcon.setOnFloatingIconViewStateChangeListener(null);
            // Must run before longDragLayer is replaced, because it removes the long-drag layer
            // currently in the field. Replacing the field first would leave the old layer
            // attached.
            hideFloatingIcon();
            longDragParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
            longDragParams.gravity = Gravity.CENTER;
            fullScreenReport.removeTimer();
            longDragLayer = new LongDragLayerCompound(this);
            // The old dialog layer is detached before the field is replaced. Its dialog type is
            // carried over to the new instance.
            removeDialogLayer();
            FloatingDialogLayerCompound.DialogType type = dialogLayer.getCurrentDialogType();
            dialogLayer = new FloatingDialogLayerCompound(this);
            dialogLayer.setCallbackListener(dialogListener);
            dialogLayer.setDialogType(type);
            showFloatingIcon();
            addDialogLayer();
            // The tutorial window is removed if it is open and is not added back.
            if (tutorialLayer.isOpened()) {
                windowManager.removeViewImmediate(tutorialLayer);
            }
            longDragLayer.setVisibility(View.GONE);
            floatingIcon.setOnFloatingIconViewStateChangeListener(iconStateListener);
            // An alias of screenRect, not a copy.
            Rect rect = screenRect;

            // An open report is closed through the old instance, which removes its window. A new
            // report is built, and restoreListener is asked to move the icon to screenRect's left
            // and bottom.
            if (fullscreenReportOpen) {
                closeFullScreenReport();
                fullScreenReport = new FullScreenReportCompound(this);
                fullScreenReport.removeTimer();
                fullScreenReport.setInterface(reportInterface);
                fullScreenReport.setCallback(reportCallback);
                FloatingViewStateListener.moveIconTo(restoreListener, rect.left, rect.bottom, 0L);
            } else {
                fullScreenReport = new FullScreenReportCompound(this);
                fullScreenReport.removeTimer();
                fullScreenReport.setInterface(reportInterface);
                fullScreenReport.setCallback(reportCallback);
            }

            // The old confirmation was removed by cancelReportConfirmation above, so a new one
            // with the same callback takes its place.
            reportConfirmation = new ReportConfirmationLayerCompound(this);
            reportConfirmation.setCallback(reportCallback);

            if (windowManager != null) {
                // The old panels are detached before warningLayer is reset and new panels are
                // inflated and added with the updated orientation.
                windowManager.removeViewImmediate(infoPanel);
                windowManager.removeViewImmediate(acceptDeclinePanel);
            }

            warningLayer.reset();

            infoPanel = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.floating_warning_info_panel, null, false);
            acceptDeclinePanel = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.floating_warning_acceptdecline_panel, null, false);
            warningLayer.init(this, acceptDeclinePanel, infoPanel, acceptDeclineListener, warningCallback, orientation);
            addWarningPanels();

            // Reopens the dialog if it was open. For the security and goodbye types the icon is
            // hidden again, as onStartCommand does for the security dialog.
            if (dialogLayerOpen) {
                if (type == FloatingDialogLayerCompound.DialogType.AUTOSTART_SECURITY || type == FloatingDialogLayerCompound.DialogType.AUTOSTART_GOODBYE) {
                    hideFloatingIcon();
                }
                FloatingViewStateListener.moveIconTo(restoreListener, rect.left, rect.bottom, 0L);
                dialogLayer.open();
            }
        }
    }

    @Override
    public void onRecordingToggled(boolean recording) {
        // Kept so the state is available later, and the current report is told at once.
        this.recording = recording;
        fullScreenReport.toggleRecording(recording);
    }

}
