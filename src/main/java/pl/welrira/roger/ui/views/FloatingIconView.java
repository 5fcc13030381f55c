/*
 * Floating overlay view that inflates its layout into itself, looks up its child views and makes
 * itself the click handler for its buttons. onClick acts on taps from the launcher, report and
 * recording buttons: it starts the app, adjusts the shared report countdown timer, or sends
 * camera, recording and lock commands to the recorder interface given through setInterface.
 * onNewLocalization swaps the main icon for a speed limit badge when a limit is found and may
 * reveal the autostart question mark. One Handler schedules both the recording cooldown task and
 * the hiding of the report thanks panel. The ad set listener registered at construction is removed
 * on detach.
 */
package pl.welrira.roger.ui.views;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.welrira.datamodel.maps.compact.SpeedLimit;

import org.koin.java.KoinJavaComponent;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.analytics.AnalyticsTracking;
import pl.welrira.roger.localization.GpsController;
import pl.welrira.roger.model.stores.AppLocalStore;
import pl.welrira.roger.system.ApplicationState;
import pl.welrira.roger.system.ApplicationTrigger;
import pl.welrira.roger.system.StateAdministratorInstance;
import pl.welrira.roger.ui.compounds.DrawedSpeedLimit;
import pl.welrira.roger.ui.views.sonar.AdNotificationController;
import pl.welrira.roger.ui.views.sonar.layers.HudLayer;
import pl.welrira.roger.utils.ThemeUtils;
import pl.welrira.roger.videorecorder.VRBaseService;
import pl.welrira.roger.videorecorder.enums.VRState;
import pl.welrira.roger.videorecorder.modules.VideoFileUtils;
import pl.welrira.rysiek.R;

import unnamed.AdSetChangedListener;
import unnamed.FloatingReportResponseHandler;
import unnamed.ReportCountdownTimer;
import unnamed.RunnableTask;

public class FloatingIconView extends RelativeLayout implements View.OnClickListener, FloatingWarningView.OnWarningVisibilityChangeListener {
    public static final String BROADCAST_MESSAGE = FloatingIconView.class.getName() + ".broadcast_message";
    public static final String BROADCAST_MESSAGE_TEXT = FloatingIconView.class.getName() + ".broadcast_message_text";
    public static final String BROADCAST_MESSAGE_IS_ERROR = FloatingIconView.class.getName() + ".broadcast_message_is_error";
    public static final String BROADCAST_MESSAGE_LENGTH = FloatingIconView.class.getName() + ".broadcast_message_length";
    public ImageView appLauncherIcon;
    public ImageView mainIcon;
    public BannerView bannerView;
    public FloatingReportResponseHandler reportResponseHandler;
    public FloatingWarningView warningView;
    public TextView reportThanksMessage;
    public TextView reportMessage;
    public View reportCancelButton;
    public View reportOppositeDirectionButton;
    /**
     * Receives onMeasured from onLayout; while it is null, layout changes are not reported.
     */
    public FloatingIconView.OnFloatingIconViewStateChangeListener stateChangeListener;
    public View autostartAcceptButton;
    public View autostartDeclineButton;
    public View autostartGoodbyeAcceptButton;
    public View gpsMissingCancelButton;
    public View gpsMissingEnableButton;

    public LinearLayout videoRecodingControls;
    public ImageView recordingButton;
    public ImageView recordingLED;
    public ImageView lockButton;
    public Drawable recordingOnDrawable;
    public Drawable recordingOffDrawable;
    public Drawable lockDrawable;
    public boolean isRecording = false;
    public VRBaseService.VRServiceInterface vrService;
    /**
     * Set on the first accepted recording tap, and while it is true further recording taps are
     * ignored; onClick never clears it.
     */
    public boolean recordingActionInProgress = false;
    public AdSetChangedListener adSetChangedListener;

    /**
     * Shared report countdown: onClick cancels it, restarts it for the opposite direction, and
     * reads and writes its counting flag and report index.
     */
    public final ReportCountdownTimer countdownTimer = new ReportCountdownTimer(this);

    /**
     * Created with no Looper argument, so it posts to the Looper of the thread that constructs the
     * view.
     */
    public final Handler handler = new Handler();


    public FloatingIconView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public FloatingIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public FloatingIconView(Context context) {
        super(context);
        initViews();
    }

    public SnappedLocalization localization;

    public View mainIconWrapper;

    public DrawedSpeedLimit speedLimitView;

    public ImageView questionMarkIcon;


    public final RunnableTask recordingCooldownRunnable = new RunnableTask(this, 10);

    /**
     * Hides the report thanks view once its message's time is up.
     */
    public final Runnable reportThanksHideRunnable = () -> ((View) reportThanksMessage.getParent()).setVisibility(GONE);

    /**
     * Localization provider
     */
    public final GpsController gpsController = KoinJavaComponent.get(GpsController.class);

    /**
     * Runs once from every constructor and fills every view field; later methods dereference these
     * fields without null checks.
     */
    public final void initViews() {
        View inflatedView = View.inflate(getContext(), R.layout.floating_icon, null);
        addView(inflatedView);
        reportResponseHandler = new FloatingReportResponseHandler(this);
        Context ctx = inflatedView.getContext();

        // Each drawable is resolved through a theme attribute of the inflated view's context, so
        // the images follow the current theme.
        recordingOffDrawable = ResourcesCompat.getDrawable(getResources(), ThemeUtils.getThemeResource(ctx.getTheme(), R.attr.vr_save_on), ctx.getTheme());
        recordingOnDrawable = ResourcesCompat.getDrawable(getResources(), ThemeUtils.getThemeResource(ctx.getTheme(), R.attr.vr_save_on), ctx.getTheme());
        lockDrawable = ResourcesCompat.getDrawable(getResources(), ThemeUtils.getThemeResource(ctx.getTheme(), R.attr.vr_save_on), ctx.getTheme());

        LinearLayout content = (LinearLayout) findViewById(R.id.floating_icon_content_wrapper);
        videoRecodingControls = (LinearLayout) findViewById(R.id.floating_icon_video_recording_controls);
        bannerView = (BannerView) findViewById(R.id.floating_icon_banner);
        mainIcon = (ImageView) findViewById(R.id.floating_icon_main);
        mainIconWrapper = findViewById(R.id.floating_icon_main_wrapper);
        appLauncherIcon = (ImageView) findViewById(R.id.floating_icon_app_louncher);
        findViewById(R.id.floating_icon_warnings_menu);
        findViewById(R.id.floating_icon_warning_report);
        findViewById(R.id.floating_icon_warning_thanks);
        findViewById(R.id.floating_icon_autostart);
        findViewById(R.id.floating_icon_autostart_goodbye);
        findViewById(R.id.floating_icon_gps_missing);
        warningView = (FloatingWarningView) findViewById(R.id.floating_icon_warning_confirm);
        reportThanksMessage = (TextView) findViewById(R.id.floating_icon_report_thanks_message);
        reportMessage = (TextView) findViewById(R.id.floating_icon_report_message);
        reportCancelButton = findViewById(R.id.floating_icon_report_cancel_button);
        reportOppositeDirectionButton = findViewById(R.id.floating_icon_report_opposite_direction_button);
        recordingButton = (ImageView) findViewById(R.id.floating_icon_recording_btn);
        recordingLED = (ImageView) findViewById(R.id.floating_icon_rec_led);
        lockButton = (ImageView) findViewById(R.id.floating_icon_lock_btn);
        // The lock button starts with the drawable loaded above, and setupVideoBtns sets it again
        // when recording stops.
        lockButton.setImageDrawable(lockDrawable);

        autostartGoodbyeAcceptButton = findViewById(R.id.floating_autostart_goodbye_view_accept_button);
        autostartAcceptButton = findViewById(R.id.floating_autostart_confirmation_view_accept_button);
        gpsMissingCancelButton = findViewById(R.id.floating_icon_gps_missing_cancel);
        gpsMissingEnableButton = findViewById(R.id.floating_icon_gps_missing_enable);


        autostartDeclineButton = findViewById(R.id.floating_autostart_confirmation_view_decline_button);

        // The font comes from the asset whose path is held in a string resource and is applied to
        // both autostart texts; if the asset is missing, createFromAsset throws and the view
        // cannot be built.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), getContext().getString(R.string.font_roboto_medium));
        ((TextView) findViewById(R.id.floating_autostart_confirmation_text)).setTypeface(typeface);
        ((TextView) findViewById(R.id.floating_autostart_goodbye_text)).setTypeface(typeface);


        questionMarkIcon = (ImageView) findViewById(R.id.floating_icon_questionmark);

        speedLimitView = (DrawedSpeedLimit) findViewById(R.id.floating_icon_speedlimit);
        speedLimitView.setOpp(true);

        // Recording controls stay hidden until setupVideoBtns makes them visible.
        videoRecodingControls.setVisibility(INVISIBLE);

        appLauncherIcon.setOnClickListener(this);
        reportCancelButton.setOnClickListener(this);
        reportOppositeDirectionButton.setOnClickListener(this);
        recordingButton.setOnClickListener(this);
        lockButton.setOnClickListener(this);

        warningView.setOnWarningVisibilityChangeListener(this);
        bannerView.setRunAdAsNewTask(true);
        warningView.setReportResponseHandler(reportResponseHandler);

        autostartAcceptButton.setOnClickListener(this);
        autostartDeclineButton.setOnClickListener(this);
        autostartGoodbyeAcceptButton.setOnClickListener(this);
        gpsMissingCancelButton.setOnClickListener(this);
        gpsMissingEnableButton.setOnClickListener(this);

        videoRecodingControls.setVisibility(INVISIBLE);

        // Registered with the shared controller here and removed in onDetachedFromWindow; this
        // method runs only from the constructors, so a view that is detached and attached again
        // stays unregistered.
        adSetChangedListener = new AdSetChangedListener(this);
        AdNotificationController.getInstance().setOnAdSetChangedListener(adSetChangedListener);
    }

    public boolean closeFloatingContent() {

        return false;
    }

    public boolean isRecording() {
        return isRecording;
    }

    public void setOnFloatingIconViewStateChangeListener(FloatingIconView.OnFloatingIconViewStateChangeListener listener) {
        stateChangeListener = listener;
    }

    /**
     * Event coordinates are compared with the wrapper's own left, top, right and bottom, and the
     * strict comparisons leave the edges out: with left 10 and right 60, x 10 or x 60 is outside
     * and x 35 is inside. The y axis is checked the same way.
     */
    public boolean isTouchEventOnMainIcon(MotionEvent event) {
        return mainIconWrapper.getLeft() < event.getX() && event.getX() < mainIconWrapper.getRight() && mainIconWrapper.getTop() < event.getY() && event.getY() < mainIconWrapper.getBottom();
    }

    @Override
    public void onClick(View v) {
        if (v == appLauncherIcon) {
            // HIDE_IMPLICIT_ONLY leaves a keyboard the user opened explicitly on screen; the app
            // is then started in the foreground with the floating icon as trigger.
            InputMethodManager imm = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
            StateAdministratorInstance.INSTANCE.getInstance().startApplication(ApplicationTrigger.FLOATING_ICON_HEAD, ApplicationState.FOREGROUND);
        } else if (v == reportCancelButton) {
            // Cancel sets the report index to -1 and the counting flag to false before stopping
            // the timer, so a later opposite-direction tap finds counting false and throws.
            this.countdownTimer.reportIndex = -1;
            this.countdownTimer.counting = false;
            this.countdownTimer.cancel();
        } else if (v == reportOppositeDirectionButton) {
            // Switching to the opposite direction needs a running countdown, and without one the
            // click handler throws; otherwise the flag is set and the timer restarts from the
            // beginning.
            if (!this.countdownTimer.counting) {
                throw new RuntimeException("Nie mozna uruchomic odliczania w przeciwnym kierunku");
            }
            this.countdownTimer.oppositeDirection = true;
            this.countdownTimer.cancel();
            this.countdownTimer.start();
        } else if (v == recordingButton) {
            // One tap runs one action, picked from the stored recorder state: a closed camera is
            // opened, idle starts recording, and recording stops it. Any other state only sets the
            // flag and posts the cooldown. The analytics event is sent even when no service has
            // been set.
            if (!recordingActionInProgress) {
                recordingActionInProgress = true;
                if (AppPreferences.getInstance().getVRState() == VRState.CAMERA_CLOSED) {
                    AnalyticsTracking.getInstance().setPathAndSendEvent("user_interaction", "click", "record", "floating_icon");
                    if (vrService != null) {
                        vrService.vrOpenCamera();
                    }
                } else if (AppPreferences.getInstance().getVRState() == VRState.IDLE) {
                    AnalyticsTracking.getInstance().setPathAndSendEvent("user_interaction", "click", "record", "floating_icon");
                    if (vrService != null) {
                        vrService.vrStartRecording();
                    }
                } else if (AppPreferences.getInstance().getVRState() == VRState.RECORDING) {
                    AnalyticsTracking.getInstance().setPathAndSendEvent("user_interaction", "click", "stop", "floating_icon", "camera_on");
                    if (vrService != null) {
                        vrService.vrStopRecording();
                    }
                }
                // The cooldown is posted one second after the tap, whether or not a command was
                // sent.
                handler.postDelayed(recordingCooldownRunnable, 1000L);
            }
        } else if (v == lockButton) {
            // Toggles based on the lock state of the file being recorded: a locked file is
            // unlocked and any other is locked. With no service set, the tap does nothing.
            if (VideoFileUtils.getInstance().isCurrentlyRecordedFileLocked()) {
                if (vrService != null) {
                    vrService.vrUnlockVideo();
                }
            } else {
                if (vrService != null) {
                    vrService.vrLockVideo();
                }
            }
        }
    }

    /**
     * Passes destruction on to the warning view, which unregisters itself from the event bus.
     */
    public void onDestroy() {
        if (warningView != null) {
            warningView.onDestroy();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Pairs with the registration in initViews, so the controller stops calling into a
        // detached view.
        AdNotificationController.getInstance().unsetOnAdSetChangedListener(adSetChangedListener);
        super.onDetachedFromWindow();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        FloatingIconView.OnFloatingIconViewStateChangeListener listener = stateChangeListener;
        // Only a changed layout is reported, with the size taken from the bounds: l 0, r 120, t 0,
        // b 80 gives onMeasured(120, 80).
        if (listener != null && changed) {
            listener.onMeasured(r - l, b - t);
        }
    }

    public void onNewLocalization(SnappedLocalization localization) {
        this.localization = localization;
        // The limit is looked up for this location's road among the stored speed limits; null
        // means no limit applies.
        final SpeedLimit speedLimit = HudLayer.getSpeedLimit(localization, AppLocalStore.getInstance().getSpeedLimits(), localization.getRoad());

        if (speedLimit == null) {
            mainIcon.setVisibility(View.VISIBLE);
            speedLimitView.setVisibility(View.GONE);
        } else {
            // The int cast drops any fraction, so a limit of 50.7 shows as "50"; the badge and the
            // main icon are never visible together.
            speedLimitView.setSpeedLimit(String.valueOf((int) speedLimit.getLimit()));
            mainIcon.setVisibility(View.GONE);
            speedLimitView.setVisibility(View.VISIBLE);
        }

        // The question mark appears only while the autostart dialog is unanswered, autostart in
        // vehicle is on and the icon came from autostart. This method only shows it, and
        // setQuestionMarkVisibility can hide it. The analytics event goes out once, because the
        // sent flag is stored in preferences right after it.
        if (!AppPreferences.getInstance().isAutostartInVehicleDialogAnswered() && AppPreferences.getInstance().isAutostartInVehicleEnabled() && AppPreferences.getInstance().isFloatingIconFromAutostart()) {
            if (!AppPreferences.getInstance().isAutostartQuestionmarkSent()) {
                AnalyticsTracking.getInstance().setPathAndSendEvent("auto_event", "auto", "question_mark", "floating_icon", "ar_autostart");
                AppPreferences.getInstance().setAutostartQuestionmarkSent(true);
            }
            questionMarkIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onWarningHide(boolean isWarningVisible) {

    }

    public void setInterface(VRBaseService.VRServiceInterface inter) {
        vrService = inter;
    }

    /**
     * rec true shows the recording drawable and the LED; false shows the idle drawable, hides the
     * LED and resets the lock image. The controls end up visible in both cases.
     */
    public void setupVideoBtns(boolean rec) {
        videoRecodingControls.setVisibility(INVISIBLE);
        videoRecodingControls.setVisibility(VISIBLE);
        if (rec) {
            recordingButton.setImageDrawable(recordingOnDrawable);
            recordingLED.setVisibility(View.VISIBLE);
        } else {
            recordingButton.setImageDrawable(recordingOffDrawable);
            recordingLED.setVisibility(View.INVISIBLE);
            lockButton.setImageDrawable(lockDrawable);
        }
    }

    /**
     * Shows the answer to a report in the thanks view for duration milliseconds; a newer answer replaces it and
     * starts its own time.
     */
    public void showReportThanks(String message, long duration) {
        reportThanksMessage.setText(message);
        ((View) reportThanksMessage.getParent()).setVisibility(VISIBLE);
        // Removing the pending hide first stops an earlier message's timer from cutting the new
        // one short: with 3000 ms shown at 0 s and another 3000 ms at 1 s, the panel hides at 4 s,
        // not 3 s.
        handler.removeCallbacks(reportThanksHideRunnable);
        handler.postDelayed(reportThanksHideRunnable, duration);
    }

    public void setQuestionMarkVisibility(boolean visibility) {
        questionMarkIcon.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    /**
     * Callbacks to the owner; within this class only onMeasured is called, from onLayout.
     */
    public interface OnFloatingIconViewStateChangeListener {
        void onContentShow(int height);

        void onContentHide();

        void onMeasured(int iconWidth, int iconHeight);
    }
}
