/*
 * Runs one of many small deferred actions on UI views, services and video-recorder modules, chosen
 * by an integer kind that is fixed together with the object it acts on. run() casts target to
 * whatever type that kind expects, so a kind paired with the wrong object fails with
 * ClassCastException. Several kinds keep a loop going by reposting this same instance, or a
 * runnable held by the target, through a Handler: GPS status every 3 s, speed checks every second,
 * the HUD pulse every 100 ms and the timer every second. Other kinds run once. The default kind
 * pauses the GL view and then runs kind 26 inline.
 */
package unnamed;

import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.welrira.net.protocol.RequestContainer;
import com.welrira.net.protocol.request.cb.CBUserStatsRequest;

import java.io.IOException;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Arrays;

import org.osmdroid.tileprovider.modules.SqlTileWriter;

import pl.tellezo.android.utils.AppInBackground;
import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.RogerApplication;
import pl.welrira.roger.analytics.AnalyticsTracking;
import pl.welrira.roger.audio.SoundPriority;
import pl.welrira.roger.handlers.UserStatsResponseHandler;
import pl.welrira.roger.model.stores.StorageUtils;
import pl.welrira.roger.services.BackgroundNavigationService;
import pl.welrira.roger.services.CommunicationService;
import pl.welrira.roger.system.StateAdministrator;
import pl.welrira.roger.tutorial.TutorialView;
import pl.welrira.roger.ui.activities.interfaces.OnBackgroundForegroundStateChangeListener;
import pl.welrira.roger.ui.activities.permission.PermissionMetaData;
import pl.welrira.roger.ui.compounds.SnackToast;
import pl.welrira.roger.ui.compounds.SpeedLimitValuesFabDialog;
import pl.welrira.roger.ui.compounds.speedlimit.SpeedLimitFabAdapter;
import pl.welrira.roger.ui.compounds.speedlimit.SpeedLimitItemDecoration;
import pl.welrira.roger.ui.dialogs.StatusInfoDialog;
import pl.welrira.roger.ui.views.FloatingIconView;
import pl.welrira.roger.ui.views.HudLayerView;
import pl.welrira.roger.ui.views.SpeedLimitGradientView;
import pl.welrira.roger.ui.views.animation.AnimatedView;
import pl.welrira.roger.ui.views.floating.FloatingLayerCompoundCallback;
import pl.welrira.roger.ui.views.floating.FullScreenReportSpeedLimitView;
import pl.welrira.roger.ui.views.floating.ReportConfirmationLayerCompound;
import pl.welrira.roger.ui.views.floating.WarningLayerCompound;
import pl.welrira.roger.ui.views.sonar.SpeedLimitNotificationController;
import pl.welrira.roger.ui.views.sonar.layers.HudLayer;
import pl.welrira.roger.utils.NetworkStatsManager;
import pl.welrira.roger.utils.SensorUtils;
import pl.welrira.roger.videorecorder.VRBaseActivity;
import pl.welrira.roger.videorecorder.VRView;
import pl.welrira.roger.videorecorder.VideoCoreService;
import pl.welrira.roger.videorecorder.enums.RecordingModuleState;
import pl.welrira.roger.videorecorder.exceptions.NoFilesToRotateException;
import pl.welrira.roger.videorecorder.modules.StateModule;
import pl.welrira.roger.videorecorder.modules.TimerModule;
import pl.welrira.roger.videorecorder.modules.mirror.VRMirrorControlModule;
import pl.welrira.rysiek.R;

public final class RunnableTask implements Runnable {
    /**
     * Selects the switch branch in run(); kinds 0 to 26 have their own branches and any other
     * value falls to the default.
     */
    public final int kind;
    /**
     * Object the chosen branch casts and acts on; its required type depends on kind.
     */
    public final Object target;

    /**
     * Takes the target first and the kind second, the reverse of the field order.
     */
    public RunnableTask(Object task, int kind) {
        this.kind = kind;
        this.target = task;
    }

    // Each kind runs a different deferred task on its target object.
    @Override
    public final void run() {
        int taskKind = this.kind;
        switch (taskKind) {
            case 0:
                ((SqlTileWriter) this.target).runCleanupOperation();
                return;
            case 1:
                // Left out: osmdroid GarbageCollector's private action and running flag.
                return;
            case 2:
                // Acts only while the app is not yet marked as in the background and a foreground
                // listener is still registered, so the hand-over below happens once per switch to
                // the background.
                if (!AppInBackground.inBackground && AppInBackground.foregroundListenerRef != null) {
                    OnBackgroundForegroundStateChangeListener listener = (OnBackgroundForegroundStateChangeListener) this.target;
                    // Keeps the listener only through a weak reference, so this registry does not
                    // keep it alive.
                    AppInBackground.backgroundListenerRef = new WeakReference<>(listener);
                    Reference foregroundRef = AppInBackground.foregroundListenerRef;
                    if (foregroundRef != null) {
                        foregroundRef.clear();
                    }
                    // Both states are read before onGotoBackground runs, so the log line shows the
                    // state from before the listener reacted.
                    boolean runningInBackground = AppInBackground.isRunningInBackground();
                    boolean runningInForeground = AppInBackground.isRunningInForeground();
                    listener.onGotoBackground();
                    L.i("pl.tellezo.android.utils.AppInBackground", "onPause | in back: %s | in front: %s", new Object[]{runningInBackground, runningInForeground});
                    return;
                }
                return;
            case 3:
                L.d("pl.welrira.roger.services.BackgroundNavigationService", "Handler working");
                BackgroundNavigationService service = (BackgroundNavigationService) this.target;
                // Does nothing for account type 3; for every other type it schedules the next
                // periodic check and may request user stats.
                if (service.userCredentialsStore.getAccountType() != 3) {
                    if (AppPreferences.getInstance().getPrefEnableMockLevelStatusInterval()) {
                        L.d("pl.welrira.roger.services.BackgroundNavigationService", String.format("Mocked time interval %d", Integer.valueOf(AppPreferences.getInstance().getPrefMockLevelStatusInterval())));
                        // The mock interval is in minutes; for example, a value of 5 becomes 5 *
                        // 60 * 1000 = 300000 ms before the next check.
                        service.handler.postDelayed(service.schedulePeriodicCheck, (long) (AppPreferences.getInstance().getPrefMockLevelStatusInterval() * 60 * 1000));
                    } else {
                        L.d("pl.welrira.roger.services.BackgroundNavigationService", String.format("Time interval %d", Integer.valueOf(1200000)));
                        // Without the mock setting, the next check is 1200000 ms away, which is 20
                        // minutes.
                        service.handler.postDelayed(service.schedulePeriodicCheck, 1200000L);
                    }
                    if (BackgroundNavigationService.isUserLevelCheckedOnStart()) {
                        // A new response handler is created for each request; it reports to
                        // dispatchTask and is passed to the request as both of its handler
                        // arguments.
                        service.userStatsResponseHandler = new UserStatsResponseHandler();
                        service.userStatsResponseHandler.setResponseListener(service.dispatchTask);
                        CommunicationService.enqueue(new RequestContainer(1, new CBUserStatsRequest(), service.userStatsResponseHandler, service.userStatsResponseHandler));
                        return;
                    }
                    L.d("pl.welrira.roger.services.BackgroundNavigationService", "dont check user stats");
                    return;
                }
                return;
            case 4:
                // The target wraps the StateAdministrator, whose context is used, and the message
                // string shown as a long toast.
                StateAdministrator stateAdministrator = (StateAdministrator) ((AdSoundCallback) this.target).target;
                SnackToast.makeText(stateAdministrator.context, (String) ((AdSoundCallback) this.target).argument, Toast.LENGTH_LONG);
                return;
            case 5:
                TutorialView tutorialView = (TutorialView) this.target;
                // One step of a pulse: pending means the radius is growing. Direction flips above
                // 1.0 and below 0.5. For example, at 1.02 while growing, pending becomes false and
                // the scale drops to 0.97.
                if (tutorialView.radiusScale > 1.0f && tutorialView.pending) {
                    tutorialView.pending = false;
                }
                if (tutorialView.radiusScale < 0.5d && !tutorialView.pending) {
                    tutorialView.pending = true;
                }
                if (tutorialView.pending) {
                    tutorialView.radiusScale += 0.05f;
                } else {
                    tutorialView.radiusScale -= 0.05f;
                }
                // Only redraws; this branch never reposts itself, so whoever drives the pulse must
                // run it again for each frame.
                tutorialView.invalidate();
                return;
            case 6:
                SpeedLimitValuesFabDialog dialog = (SpeedLimitValuesFabDialog) this.target;
                // Builds the speed-limit grid from the recycler's current size, so sizes are only
                // usable once the view has been laid out and getWidth/getHeight are non-zero.
                if (dialog.landscape) {
                    // Landscape uses 4 columns and fits all rows into the height. With 12 items
                    // and a height of 600, that gives 3 rows and an item size of 200. At least
                    // four items are needed, otherwise the row count is zero.
                    int itemSize = dialog.recyclerView.getHeight() / (dialog.items.size() / 4);
                    dialog.adapter = new SpeedLimitFabAdapter(dialog.items, itemSize);
                    dialog.layoutManager = new GridLayoutManager(dialog.getContext(), 4);
                    dialog.itemDecoration = new SpeedLimitItemDecoration(itemSize, itemSize, dialog.recyclerView.getHeight(), dialog.recyclerView.getWidth(), 4, dialog.items.size());
                } else {
                    // Portrait uses 3 columns sized from the width; a width of 900 gives items of
                    // 300.
                    int itemSize = dialog.recyclerView.getWidth() / 3;
                    dialog.adapter = new SpeedLimitFabAdapter(dialog.items, itemSize);
                    dialog.layoutManager = new GridLayoutManager(dialog.getContext(), 3);
                    dialog.itemDecoration = new SpeedLimitItemDecoration(itemSize, itemSize, dialog.recyclerView.getHeight(), dialog.recyclerView.getWidth(), 3, dialog.items.size());
                }
                // The decoration, layout manager and adapter are attached in this order, and the
                // click listener is set on the adapter only after it is attached.
                dialog.recyclerView.addItemDecoration(dialog.itemDecoration);
                dialog.recyclerView.setLayoutManager(dialog.layoutManager);
                dialog.recyclerView.setAdapter(dialog.adapter);
                dialog.adapter.setOnItemClickListener(new CountdownFinishListener(this, 19));
                return;
            case 7:
                // Same toast as kind 4 but shown with the application context instead of an
                // administrator's context.
                SnackToast.makeText(RogerApplication.getInstance().getApplicationContext(), (String) ((AdSoundCallback) this.target).argument, Toast.LENGTH_LONG);
                return;
            case 8:
                StatusInfoDialog statusDialog = (StatusInfoDialog) this.target;
                // Clears the click listener first so that only the no-permission state below ends
                // up clickable.
                statusDialog.gpsLayout.setOnClickListener(null);
                // States are checked in this order: missing permission (blinking, clickable), GPS
                // switched off (dimmed icon), fix active (full icon), otherwise connecting
                // (blinking).
                if (!statusDialog.getPermissionHelper().isGranted(PermissionMetaData.GPS.getPermissions())) {
                    statusDialog.gpsText.setText(R.string.label_status_gps_no_permission);
                    if (!statusDialog.gpsAnimator.isRunning()) {
                        statusDialog.gpsAnimator.start();
                    }
                    statusDialog.gpsLayout.setOnClickListener(statusDialog.clickListener);
                } else if (!SensorUtils.isGpsEnabled(RogerApplication.getInstance().getApplicationContext())) {
                    statusDialog.gpsText.setText(R.string.label_status_gps_inactive);
                    statusDialog.gpsAnimator.cancel();
                    statusDialog.gpsIcon.setAlpha(0.2f);
                } else if (statusDialog.gpsController.isActive()) {
                    statusDialog.gpsText.setText(R.string.label_status_gps_active);
                    statusDialog.gpsAnimator.cancel();
                    statusDialog.gpsIcon.setAlpha(1.0f);
                } else {
                    statusDialog.gpsText.setText(R.string.label_status_gps_connecting);
                    if (!statusDialog.gpsAnimator.isRunning()) {
                        statusDialog.gpsAnimator.start();
                    }
                }
                // Reposts itself every 3000 ms; nothing in this branch ends the loop.
                statusDialog.handler.postDelayed(this, 3000);
                return;
            case 9:
                // Left out: DiscreteSeekBar's thumb drawable and bubble indicator, which the stand-in has not.
                return;
            case 10:
                ((FloatingIconView) this.target).recordingActionInProgress = false;
                return;
            case 11:
                HudLayerView hudLayerView = (HudLayerView) this.target;
                // speedLimitAnimationAllowed acts as the direction flag: true means the scale
                // grows by 0.03 per frame. It flips when the next step would pass the bound. For
                // example, with max 1.2 and scale 1.19, 1.22 would exceed the max, so the scale
                // shrinks to 1.16.
                if (hudLayerView.speedLimitAnimationAllowed) {
                    if (hudLayerView.scale >= hudLayerView.maxAnimScale || hudLayerView.scale + 0.03f > hudLayerView.maxAnimScale) {
                        hudLayerView.speedLimitAnimationAllowed = false;
                    }
                } else if (hudLayerView.scale <= hudLayerView.minAnimScale || hudLayerView.scale - 0.03f < hudLayerView.minAnimScale) {
                    hudLayerView.speedLimitAnimationAllowed = true;
                }
                if (hudLayerView.speedLimitAnimationAllowed) {
                    hudLayerView.scale += 0.03f;
                } else {
                    hudLayerView.scale -= 0.03f;
                }
                HudLayer hudLayer = hudLayerView.hudLayer;
                if (hudLayer != null) {
                    hudLayer.setScale(hudLayerView.scale);
                }
                // A stop request is honoured only while the scale is set to grow. At that point
                // the scale resets to normalScale, the flags clear and no further frame is posted.
                if (hudLayerView.speedLimitAnimationStopRequested && hudLayerView.speedLimitAnimationAllowed) {
                    hudLayerView.handler.removeCallbacks(hudLayerView.speedLimitAnimationRunnable);
                    hudLayerView.scale = hudLayerView.normalScale;
                    hudLayerView.speedLimitAnimating = false;
                    hudLayerView.speedLimitAnimationStopRequested = false;
                    hudLayerView.invalidate();
                    return;
                }
                hudLayerView.invalidate();
                // Otherwise the next frame runs in 100 ms.
                hudLayerView.handler.postDelayed(hudLayerView.speedLimitAnimationRunnable, 100);
                return;
            case 12:
                SpeechResultCallback speechCallback = (SpeechResultCallback) this.target;
                SnackToast.makeText(speechCallback.dialog.getContext(), speechCallback.dialog.getResources().getString(R.string.fab_voice_recog_error), Toast.LENGTH_LONG);
                return;
            case 13:
                SpeedLimitGradientView gradientView = (SpeedLimitGradientView) this.target;
                // Alpha moves by 1 per run, but the direction flips once it is within 5 of a
                // bound. For example, with fadeLimit 200 and alpha 196, 196 + 5 > 200, so the
                // alpha starts falling to 195. This branch does not repost itself.
                if (gradientView.animationEnabled) {
                    if (gradientView.alpha >= gradientView.fadeLimit) {
                        gradientView.animationEnabled = false;
                    } else if (gradientView.alpha + 5 > gradientView.fadeLimit) {
                        gradientView.animationEnabled = false;
                    }
                } else if (gradientView.alpha <= gradientView.fadeStep) {
                    gradientView.animationEnabled = true;
                } else if (gradientView.alpha - 5 < gradientView.fadeStep) {
                    gradientView.animationEnabled = true;
                }
                if (gradientView.animationEnabled) {
                    gradientView.alpha++;
                } else {
                    gradientView.alpha--;
                }
                gradientView.invalidate();
                return;
            case 14:
                AnimatedView animatedView = (AnimatedView) this.target;
                // Notifies every layer, in list order, that the application closed; the size is
                // read once before the loop.
                int size = animatedView.layers.size();
                for (int i = 0; i < size; i++) {
                    animatedView.layers.get(i).onApplicationClosed();
                }
                return;
            case 15:
                // Same grid setup as kind 6, for the full-screen report view, with a different
                // listener code.
                FullScreenReportSpeedLimitView reportView = (FullScreenReportSpeedLimitView) this.target;
                if (reportView.landscape) {
                    int itemSize = reportView.recycler.getHeight() / (reportView.items.size() / 4);
                    reportView.adapter = new SpeedLimitFabAdapter(reportView.items, itemSize);
                    reportView.layoutManager = new GridLayoutManager(reportView.getContext(), 4);
                    reportView.itemDecoration = new SpeedLimitItemDecoration(itemSize, itemSize, reportView.recycler.getHeight(), reportView.recycler.getWidth(), 4, reportView.items.size());
                } else {
                    int itemSize = reportView.recycler.getWidth() / 3;
                    reportView.adapter = new SpeedLimitFabAdapter(reportView.items, itemSize);
                    reportView.layoutManager = new GridLayoutManager(reportView.getContext(), 3);
                    reportView.itemDecoration = new SpeedLimitItemDecoration(itemSize, itemSize, reportView.recycler.getHeight(), reportView.recycler.getWidth(), 3, reportView.items.size());
                }
                reportView.recycler.addItemDecoration(reportView.itemDecoration);
                reportView.recycler.setLayoutManager(reportView.layoutManager);
                reportView.recycler.setAdapter(reportView.adapter);
                reportView.adapter.setOnItemClickListener(new CountdownFinishListener(this, 28));
                return;
            case 16:
                ReportConfirmationLayerCompound confirmationLayer = ((ImageWrapperClickListener) this.target).layer;
                // Ends the countdown with true only when no report is pending and a callback is
                // set.
                if (!confirmationLayer.reportPending) {
                    FloatingLayerCompoundCallback countdownCallback = confirmationLayer.callback;
                    if (countdownCallback != null) {
                        countdownCallback.onCountdownFinished(true);
                        return;
                    }
                    return;
                }
                return;
            case 17:
                // Records the sent-warning analytics event before showing the confirmation toast.
                AnalyticsTracking.getInstance().setPathAndSendEvent("user_interaction", "click", "warning_sent", "floating_icon", "warning_view");
                ReportRequestCallback confirmationCallback = (ReportRequestCallback) this.target;
                SnackToast.makeText(((ReportConfirmationLayerCompound) confirmationCallback.owner).getContext(), confirmationCallback.message, Toast.LENGTH_LONG);
                return;
            case 18:
                ReportRequestCallback warningCallback = (ReportRequestCallback) this.target;
                // Same toast as kind 17 but taken from a warning layer's context, with no
                // analytics event.
                SnackToast.makeText(((WarningLayerCompound) warningCallback.owner).context, warningCallback.message, Toast.LENGTH_LONG);
                return;
            case 19:
                long currentTimeMillis = System.currentTimeMillis();
                SpeedLimitNotificationController notificationController = (SpeedLimitNotificationController) this.target;
                // The loop ends once more than 3000 ms have passed since the last notification;
                // callbacks are removed and no further run is posted.
                if (currentTimeMillis > notificationController.lastNotificationTime + 3000) {
                    notificationController.handler.removeCallbacks(this);
                    return;
                }
                if (notificationController.speedLimit != null) {
                    int speed = (int) notificationController.snappedLocalization.getSpeed();
                    int limit = (int) notificationController.speedLimit.getLimit();
                    // A negative trigger value turns that alert off. Example: with limit 50,
                    // trigger 10 and speed 61, 61 > 60 plays "slow_down", at most once every 60 s.
                    // Otherwise the ping sound plays once while notificationShown stays false.
                    if (AppPreferences.getInstance().getSpeedLimitSlowDownTriggerValue() >= 0 && speed > AppPreferences.getInstance().getSpeedLimitSlowDownTriggerValue() + limit && currentTimeMillis > notificationController.lastCheckTime + 60000) {
                        notificationController.soundPlayerEngine.play(Arrays.asList(new String[]{"slow_down"}), null, currentTimeMillis + 1000, SoundPriority.NORMAL, null, false);
                        notificationController.lastCheckTime = currentTimeMillis;
                    } else if (AppPreferences.getInstance().getSpeedLimitPingTriggerValue() >= 0 && speed > AppPreferences.getInstance().getSpeedLimitPingTriggerValue() + limit && !notificationController.notificationShown) {
                        notificationController.soundPlayerEngine.playAsset("sounds/speeding", System.currentTimeMillis() + 500, SoundPriority.NORMAL, null);
                        notificationController.notificationShown = true;
                    }
                }
                // Removing before posting keeps a single pending copy of this check, which then
                // runs again in 1000 ms.
                notificationController.handler.removeCallbacks(this);
                notificationController.handler.postDelayed(this, 1000);
                return;
            case 20:
                NetworkStatsManager statsManager = (NetworkStatsManager) this.target;
                // Holds the manager's lock so the stats are written as one chunk. A failed write
                // is logged and reported through onStoreFailed instead of being thrown.
                synchronized (statsManager) {
                    try {
                        StorageUtils.store(statsManager.storage, statsManager.stats.toDataChunk());
                    } catch (IOException e) {
                        L.w("pl.welrira.roger.utils.NetworkStatsManager", e);
                        statsManager.onStoreFailed();
                    }
                }
                return;
            case 21:
                VRBaseActivity activity = (VRBaseActivity) this.target;
                activity.vrControl.acquireMirrorSurface();
                return;
            case 22:
                VRView vrView = (VRView) this.target;
                // Dims the buttons to half alpha unless the preview is shown.
                if (!vrView.previewShown) {
                    vrView.setButtonsAlpha(0.5f);
                }
                // While recording, the auto-hide runnable is scheduled 10 s later.
                if (vrView.isRecording) {
                    vrView.handler.postDelayed(vrView.autoHideRunnable, 10000);
                    return;
                }
                return;
            case 23:
                VideoCoreService videoService = (VideoCoreService) this.target;
                StateModule stateModule = videoService.recordingModule;
                // Restarts only when a recording module exists and is currently in the RECORDING
                // state; in every other case nothing happens.
                if (stateModule != null && stateModule.getState() == RecordingModuleState.RECORDING) {
                    videoService.recordingModule.restartRecording();
                    return;
                }
                return;
            case 24:
                FragmentListener fragmentListener = (FragmentListener) this.target;
                try {
                    // Rotates files only when a file module exists. When no files are left, the
                    // error is logged and passed to setAndSendError.
                    if (((VideoCoreService) fragmentListener.service).fileModule != null) {
                        ((VideoCoreService) fragmentListener.service).fileModule.rotate();
                    }
                } catch (NoFilesToRotateException e) {
                    L.e("VideoCoreService", "No files to rotate!");
                    ((VideoCoreService) fragmentListener.service).setAndSendError(e);
                }
                return;
            case 25:
                TimerModule timer = (TimerModule) this.target;
                // The next tick is posted before the counters change, so a listener that throws
                // does not stop the timer.
                timer.handler.postDelayed(timer.tickRunnable, 1000);
                timer.elapsedSeconds = timer.elapsedSeconds + 1;
                timer.running++;
                timer.listener.onTimerTick(timer.elapsedSeconds, timer.running);
                // Every fifth second also triggers a rotation tick; for example, elapsed 9 becomes
                // 10, and 10 % 5 == 0.
                if (timer.elapsedSeconds % 5 == 0) {
                    timer.listener.onRotationTick();
                    return;
                }
                return;
            case 26:
                VRMirrorControlModule mirrorControl = (VRMirrorControlModule) this.target;
                // Drops the GL view reference and removes everything from the mirror container.
                mirrorControl.glView = null;
                mirrorControl.container.removeAllViews();
                return;
            default:
                // Every unlisted kind is treated as a GL pause: once the texture has left the GL
                // context, the mirror's GL view pauses and is removed (kind 26).
                GlPauseTask pauseTask = (GlPauseTask) this.target;
                ((VRMirrorControlModule) pauseTask.target).glView.onPause();
                // Runs kind 26 directly on the current thread instead of posting it, so removal
                // happens right after onPause.
                new RunnableTask(pauseTask.target, 26).run();
                return;
        }
    }
}
