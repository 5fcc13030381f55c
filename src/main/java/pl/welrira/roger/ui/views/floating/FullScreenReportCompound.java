/*
 * Full-screen report layer with a ViewPager of report options, two page indicators, a countdown
 * progress bar, and buttons that drive the video recorder through a VRServiceInterface. A 5-second
 * timerAnimator runs while a timeoutRunnable is posted for 5.5 s. Every recorder button click
 * calls resetTimer, which cancels both and starts them again. Start/stop clicks read the stored
 * VRState to choose between opening the camera, starting and stopping. An actionPending flag makes
 * later start/stop clicks skip the recorder once it is set. Four ValueAnimators cover show/hide,
 * the recording pulse, the stop animation and the countdown, each wired to listeners chosen by
 * integer variant.
 */
package pl.welrira.roger.ui.views.floating;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.content.res.ResourcesCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.viewpager.widget.ViewPager;

import org.koin.java.KoinJavaComponent;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.analytics.AnalyticsTracking;
import pl.welrira.roger.localization.GpsController;
import pl.welrira.roger.ui.compounds.speedlimit.SpeedLimitFabItem;
import pl.welrira.roger.ui.views.SnappedLocalization;
import pl.welrira.roger.utils.ThemeUtils;
import pl.welrira.roger.videorecorder.VRBaseService.VRServiceInterface;
import pl.welrira.roger.videorecorder.enums.VRState;
import pl.welrira.roger.videorecorder.modules.VideoFileUtils;
import pl.welrira.rysiek.R;

import unnamed.CountdownFinishListener;
import unnamed.DelayedRunnable;
import unnamed.PageChangeListener;
import unnamed.ReportAnimatorListener;
import unnamed.ReportAnimatorUpdateListener;
import unnamed.ReportClickListener;
import unnamed.ReportPagerAdapter;

public class FullScreenReportCompound extends LinearLayout {

    public final Logger logger = LoggerFactory.getLogger(FullScreenReportCompound.class);
    /**
     * Runs on the main looper. debounceRunnable is posted here, while the timeout is posted
     * through the view's own postDelayed.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public FullScreenReportWarningView warningView;
    public FullScreenReportSpeedLimitView speedLimitView;
    public View wrapperView;
    public ViewPager viewPager;
    public ImageView indicatorOne;
    public ImageView indicatorTwo;
    public ProgressBar progressBar;
    public VectorDrawableCompat activeCardIcon;
    public VectorDrawableCompat passiveCardIcon;
    public ImageView vrStartStopButton;
    public ImageView vrLockButton;
    public ValueAnimator showAnimator;
    public ValueAnimator recordingAnimator;
    public ValueAnimator stopRecordingAnimator;
    public ValueAnimator timerAnimator;
    public FloatingLayerCompoundCallback callback;
    public VRServiceInterface vrService;

    public Drawable startIcon;
    public Drawable stopIcon;
    public Drawable saveIcon;
    public Drawable saveOnIcon;

    /**
     * Set by an accepted start/stop click. While it is true, start/stop clicks only reset the
     * timer and send nothing to the recorder.
     */
    public boolean actionPending = false;
    /**
     * Last value passed to toggleRecording, which lets it ignore a repeat call with the same
     * value.
     */
    public boolean recording = false;
    /**
     * Fetched from the Koin container when the view is constructed.
     */
    public final GpsController gpsController = (GpsController) KoinJavaComponent.get(GpsController.class);

    /**
     * These final listener fields are assigned in each constructor before initViews runs, so they
     * are set by the time initViews attaches them to the buttons.
     */
    public final DelayedRunnable timeoutRunnable;
    public final CountdownFinishListener pageCallback;
    public final DelayedRunnable debounceRunnable;
    public final ReportClickListener startStopClickListener;
    public final ReportClickListener lockClickListener;

    public FullScreenReportCompound(Context context) {
        super(context);
        // Each constructor uses its own set of listener variants
        timeoutRunnable = new DelayedRunnable(this, 2);
        pageCallback = new CountdownFinishListener(this);
        debounceRunnable = new DelayedRunnable(this, 3);
        startStopClickListener = new ReportClickListener(this, 2);
        lockClickListener = new ReportClickListener(this, 3);
        initViews(context);
    }

    public FullScreenReportCompound(Context context, AttributeSet attrs) {
        super(context, attrs);
        timeoutRunnable = new DelayedRunnable(this, 0);
        pageCallback = new CountdownFinishListener(this);
        debounceRunnable = new DelayedRunnable(this, 1);
        startStopClickListener = new ReportClickListener(this, 0);
        lockClickListener = new ReportClickListener(this, 1);
        initViews(context);
    }

    /**
     * Takes the compound as a parameter. It resets the countdown before anything else, so even a
     * blocked press restarts the 5 s timer. CAMERA_CLOSED opens the camera, IDLE starts recording
     * and RECORDING stops it. Any other state sends no command, but it still sets actionPending
     * and posts the debounce.
     */
    public static void handleStartStopClick(FullScreenReportCompound reportCompound) {
        reportCompound.resetTimer();
        if (!reportCompound.actionPending) {
            reportCompound.actionPending = true;
            if (AppPreferences.getInstance().getVRState() == VRState.CAMERA_CLOSED) {
                AnalyticsTracking.getInstance().setPathAndSendEvent(
                        "user_interaction",
                        "click",
                        "record",
                        "floating_icon");
                // vrService stays null until setInterface is called. Before that, the click only
                // logs analytics and arms the debounce.
                if (reportCompound.vrService != null) {
                    reportCompound.vrService.vrOpenCamera();
                }
            } else if (AppPreferences.getInstance().getVRState() == VRState.IDLE) {
                AnalyticsTracking.getInstance().setPathAndSendEvent(
                        "user_interaction",
                        "click",
                        "record",
                        "floating_icon");
                if (reportCompound.vrService != null) {
                    reportCompound.vrService.vrStartRecording();
                }
            } else if (AppPreferences.getInstance().getVRState() == VRState.RECORDING) {
                AnalyticsTracking.getInstance().setPathAndSendEvent(
                        "user_interaction",
                        "click",
                        "stop",
                        "floating_icon",
                        "camera_on");
                if (reportCompound.vrService != null) {
                    reportCompound.vrService.vrStopRecording();
                }
            }

            // Posted 1000 ms after each accepted click, whichever branch ran.
            reportCompound.handler.postDelayed(reportCompound.debounceRunnable, 1000);
        }
    }

    /**
     * Chooses unlock or lock from the recorded file's actual lock state in VideoFileUtils, not
     * from the button icon. The icon changes only through toggleLock.
     */
    public static void handleLockClick(FullScreenReportCompound reportCompound) {
        reportCompound.resetTimer();
        if (VideoFileUtils.getInstance().isCurrentlyRecordedFileLocked()) {
            if (reportCompound.vrService != null) {
                reportCompound.vrService.vrUnlockVideo();
            }
        } else {
            if (reportCompound.vrService != null) {
                reportCompound.vrService.vrLockVideo();
            }
        }
    }

    /**
     * Does nothing until initViews has set both fields. The bar is set to 5000 and timerAnimator
     * counts 0 to 5000 over 5 s. The timeout fires at 5500 ms, half a second after the animation
     * ends.
     */
    public void addTimer() {
        logger.debug("ADD TIMER");
        if (progressBar != null && timerAnimator != null) {
            progressBar.setProgress(5000);
            timerAnimator.start();
            postDelayed(timeoutRunnable, 5500);
        }
    }

    public final void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.floating_icon_report_full_screen, this, true);
        // Both page views are built here, before the pager's adapter is set.
        warningView = new FullScreenReportWarningView(getContext());
        speedLimitView = new FullScreenReportSpeedLimitView(getContext());

        indicatorOne = (ImageView) findViewById(R.id.full_screen_report_compound_viewpager_indicator_one);
        indicatorTwo = (ImageView) findViewById(R.id.full_screen_report_compound_viewpager_indicator_two);
        activeCardIcon = VectorDrawableCompat.create(getResources(), R.drawable.active_card, getContext().getTheme());
        passiveCardIcon = VectorDrawableCompat.create(getResources(), R.drawable.passive_card, getContext().getTheme());
        // The first indicator starts active, matching the ViewPager's default item 0.
        indicatorOne.setImageDrawable(activeCardIcon);
        indicatorTwo.setImageDrawable(passiveCardIcon);

        viewPager = (ViewPager) findViewById(R.id.full_screen_report_compound_viewpager);
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        viewPager.setAdapter(new ReportPagerAdapter(this));

        wrapperView = findViewById(R.id.full_screen_report_compound_wrapper);
        progressBar = (ProgressBar) findViewById(R.id.full_screen_report_compound_progress);
        vrStartStopButton = (ImageView) findViewById(R.id.full_screen_report_compound_vr_start_stop);
        vrLockButton = (ImageView) findViewById(R.id.full_screen_report_compound_vr_lock_unlock);

        vrStartStopButton.setOnClickListener(startStopClickListener);
        vrLockButton.setOnClickListener(lockClickListener);

        // Each icon resolves a theme attribute to a drawable, so it follows the context's theme.
        // The start and save icons are the initial states.
        startIcon = ResourcesCompat.getDrawable(getResources(), ThemeUtils.getThemeResource(context.getTheme(), R.attr.vr_record), context.getTheme());
        stopIcon = ResourcesCompat.getDrawable(getResources(), ThemeUtils.getThemeResource(context.getTheme(), R.attr.vr_stop), context.getTheme());
        saveIcon = ResourcesCompat.getDrawable(getResources(), ThemeUtils.getThemeResource(context.getTheme(), R.attr.vr_save), context.getTheme());
        saveOnIcon = ResourcesCompat.getDrawable(getResources(), ThemeUtils.getThemeResource(context.getTheme(), R.attr.vr_save_on), context.getTheme());

        vrStartStopButton.setImageDrawable(startIcon);
        vrLockButton.setImageDrawable(saveIcon);

        // Runs 0 to 1 over 300 ms. showAnimated plays it forward and hideAnimated plays it in
        // reverse.
        showAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        showAnimator.setDuration(300);
        showAnimator.addUpdateListener(new ReportAnimatorUpdateListener(this, 2));
        showAnimator.addListener(new ReportAnimatorListener(this, 2));

        // Runs from 1.0 down to 0.25 over 525 ms. toggleRecording(true) starts it and
        // toggleRecording(false) cancels it.
        recordingAnimator = ValueAnimator.ofFloat(1.0f, 0.25f);
        recordingAnimator.setDuration(525);
        recordingAnimator.addListener(new ReportAnimatorListener(this));
        recordingAnimator.addUpdateListener(new ReportAnimatorUpdateListener(this, 1));

        // This class only ever reverses it, so it runs 1 to 0 over 350 ms when recording stops.
        stopRecordingAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        stopRecordingAnimator.addListener(new ReportAnimatorListener(this, 1));
        stopRecordingAnimator.addUpdateListener(new ReportAnimatorUpdateListener(this, 3));
        stopRecordingAnimator.setDuration(350);

        // Counts 0 to 5000 linearly over 5000 ms, one unit per millisecond, on the same scale as
        // the 5000 given to the progress bar. A repeat count of 0 means it plays once.
        timerAnimator = ValueAnimator.ofInt(0, 5000);
        timerAnimator.setDuration(5000);
        timerAnimator.setRepeatCount(0);
        timerAnimator.setInterpolator(new LinearInterpolator());
        timerAnimator.addUpdateListener(new ReportAnimatorUpdateListener(this, 0));
        timerAnimator.addListener(new ReportAnimatorListener(this, 0));
    }

    /**
     * Resets the stored default page to 0. The reverse runs only when the wrapper's alpha is
     * exactly 1, so a call mid-fade, for example at alpha 0.5, starts nothing.
     */
    public void hideAnimated() {
        AppPreferences.getInstance().setDefaultFloatingPage(0);
        if (Float.compare(wrapperView.getAlpha(), 1.0f) == 0) {
            showAnimator.reverse();
        }
    }

    public boolean isOpened() {
        return getParent() != null;
    }

    /**
     * Cancels both halves of the countdown: the pending timeout and the bar animation.
     */
    public void removeTimer() {
        removeCallbacks(timeoutRunnable);
        if (timerAnimator != null) {
            timerAnimator.cancel();
        }
        logger.debug("REMOVE TIMER");
    }

    /**
     * Removing before adding keeps only one timeout queued. For example, a click 3 s in cancels
     * the old 5.5 s timeout and posts a fresh 5.5 s one.
     */
    public void resetTimer() {
        logger.debug("RESET TIMER");
        removeTimer();
        addTimer();
    }

    public void setCallback(FloatingLayerCompoundCallback callback) {
        this.callback = callback;
    }

    public void setInterface(VRServiceInterface vrServiceInterface) {
        vrService = vrServiceInterface;
    }

    public void setPage(int page) {
        // Hands the index straight to the ViewPager, which notifies its page-change listeners when
        // the item actually changes.
        viewPager.setCurrentItem(page);
    }

    /**
     * Refills the bar first, then fades in only from alpha exactly 0. When the layer is already
     * shown or mid-fade, only the bar is refilled.
     */
    public void showAnimated() {
        progressBar.setProgress(5000);
        if (Float.compare(wrapperView.getAlpha(), 0.0f) == 0) {
            showAnimator.start();
        }
    }

    public void toggleLock(boolean isLocked) {
        if (isLocked) {
            vrLockButton.setImageDrawable(saveOnIcon);
        } else {
            vrLockButton.setImageDrawable(saveIcon);
        }
    }

    /**
     * The recording guard means toggleRecording(true) twice starts the pulse only once. Stopping
     * reverses the stop animation and cancels the pulse.
     */
    public void toggleRecording(boolean startAnimation) {
        if (recording != startAnimation) {
            recording = startAnimation;
            if (startAnimation) {
                recordingAnimator.start();
            } else {
                stopRecordingAnimator.reverse();
                recordingAnimator.cancel();
            }
        }
    }

    /**
     * Two of these hooks take the same arguments as FloatingLayerCompoundCallback's
     * onSpeedLimitSelected and onReportSelected, with the warning id boxed as an Integer. The
     * third, passResetTimer, takes no arguments.
     */
    public interface IPageCallback {
        void passResetTimer();

        void passSpeedLimitSelected(SpeedLimitFabItem speedLimitFabItem);

        void passWarningReportSelected(Integer warningOri, SnappedLocalization localization);
    }
}
