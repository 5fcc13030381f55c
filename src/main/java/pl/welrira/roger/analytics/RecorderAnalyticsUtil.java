/*
 * Reports a saved recording to analytics, choosing the screen path and label from device and app
 * state at that moment. It checks whether the screen is on and unlocked, whether the app is in the
 * foreground, the preview state and which services are running, then sets the tracker path and
 * sends a record_saved event under category none. When the current file is locked and either the
 * app is in the foreground or the floating icon service runs, it first sends a separate
 * lock_button event on a shorter path.
 */
package pl.welrira.roger.analytics;

import static pl.welrira.roger.analytics.AnalyticsConstants.*;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.PowerManager;

import pl.tellezo.android.utils.AppInBackground;
import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.services.BackgroundNavigationService;
import pl.welrira.roger.services.FloatingIconService;
import pl.welrira.roger.utils.ServiceUtils;
import pl.welrira.roger.videorecorder.MediaRecorderAnalyticsUtil;
import pl.welrira.roger.videorecorder.VideoCoreService;
import pl.welrira.roger.videorecorder.enums.PreviewState;
import pl.welrira.roger.videorecorder.modules.VideoFileUtils;

public class RecorderAnalyticsUtil implements MediaRecorderAnalyticsUtil {

    public final Context context;

    public RecorderAnalyticsUtil(Context context) {
        this.context = context;
    }

    @Override
    public void sendRecordSavedAnalyticsEvent() {
        String path = "";
        String event;
        KeyguardManager keyguardManager;
        PowerManager powerManager;

        keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);

        // A locked or dark screen falls to the outer else and always gives the background path
        // with the mini label, whatever the app state.
        if (!keyguardManager.inKeyguardRestrictedInputMode() && powerManager.isScreenOn()) {
            if (AppInBackground.isRunningInForeground()) {
                // A MIRRORING preview counts as fullscreen; every other preview state counts as
                // mini.
                if (AppPreferences.getInstance().getPreviewState() == PreviewState.MIRRORING) {
                    event = LABEL_FULLSCREEN;
                    path = AnalyticsTracking.compilePath(PATH_MAIN_VIEW, LABEL_CAMERA_ON, LABEL_FULLSCREEN);
                } else {
                    event = LABEL_MINI;
                    // Either service running marks a foreground mini recording as background, e.g.
                    // with VideoCoreService running the path is "/background/camera_on/mini".
                    if (ServiceUtils.isMyServiceRunning(VideoCoreService.class, context) || ServiceUtils.isMyServiceRunning(BackgroundNavigationService.class,
                            context)) {
                        path = AnalyticsTracking.compilePath(PATH_BACKGROUND, LABEL_CAMERA_ON, LABEL_MINI);
                    } else {
                        path = AnalyticsTracking.compilePath(PATH_MAIN_VIEW, LABEL_CAMERA_ON, LABEL_MINI);
                    }
                }
                // This extra event changes the tracker path, which the final setPath below
                // replaces before the record_saved event goes out.
                if (VideoFileUtils.getInstance().isCurrentlyRecordedFileLocked()) {
                    AnalyticsTracking.getInstance().setPath(AnalyticsTracking.compilePath(PATH_MAIN_VIEW, LABEL_CAMERA_ON));
                    AnalyticsTracking.getInstance().sendEvent(CATEGORY_NONE, ACTION_RECORD_SAVED, LABEL_LOCK_BUTTON);
                }
            } else if (ServiceUtils.isMyServiceRunning(FloatingIconService.class, context)) {
                event = LABEL_MINI;
                path = AnalyticsTracking.compilePath(PATH_FLOATING_ICON, LABEL_CAMERA_ON, LABEL_MINI);
                if (VideoFileUtils.getInstance().isCurrentlyRecordedFileLocked()) {
                    AnalyticsTracking.getInstance().setPath(AnalyticsTracking.compilePath(PATH_FLOATING_ICON, LABEL_CAMERA_ON));
                    AnalyticsTracking.getInstance().sendEvent(CATEGORY_NONE, ACTION_RECORD_SAVED, LABEL_LOCK_BUTTON);
                }
            } else {
                // App in the background with no floating icon: same path and label as the
                // locked-screen case.
                event = LABEL_MINI;
                path = AnalyticsTracking.compilePath(PATH_BACKGROUND, LABEL_CAMERA_ON, LABEL_MINI);
            }
        } else {
            event = LABEL_MINI;
            path = AnalyticsTracking.compilePath(PATH_BACKGROUND, LABEL_CAMERA_ON, LABEL_MINI);
        }

        AnalyticsTracking.getInstance().setPath(path);
        AnalyticsTracking.getInstance().sendEvent(CATEGORY_NONE, ACTION_RECORD_SAVED, event);
    }
}
