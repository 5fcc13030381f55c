/*
 * Runs the drive screen's camera page against Robolectric's fake camera, camcorder profile and
 * media recorder. device() resets the recorder module singletons, registers one camera and one
 * profile, creates VideoCoreService and makes binding return its binder. startPressed() then opens
 * NavigationActivity, presses start and feeds the preview's surface callbacks. The tests check the
 * recorder's output path, the lock list, the GPX file and the screen's recording flag. They also
 * cover chunk rollover, a full disk, a missing camera and the camera failsafe.
 */
package pl.welrira.roger.videorecorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.nio.file.Files;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.eventbus.EventBusFactory;
import pl.welrira.roger.eventbus.gps.NewLocalizationEvent;
import pl.welrira.roger.model.stores.UserCredentialsStore;
import pl.welrira.roger.ui.activities.NavigationActivity;
import pl.welrira.roger.ui.views.SnappedLocalization;
import pl.welrira.roger.videorecorder.modules.VRControlModule;
import pl.welrira.roger.videorecorder.modules.VRFileModule;
import pl.welrira.roger.videorecorder.modules.VideoFileUtils;
import pl.welrira.rysiek.R;

/**
 * J10: the drive screen's camera page records: start opens the back camera through the recorder service, the
 * recorder writes an MP4 chunk into the video folder, the lock button locks it, stop writes the GPX track of the
 * GPS fixes beside it.
 */
@RunWith(RobolectricTestRunner.class)
public class DashcamTest {

    /**
     * The device's part: a back camera with its recording profile, and Android's service binding (BIND_AUTO_CREATE
     * creates the service and hands its binder on; Robolectric hands on the binder it is given). Singletons of an
     * earlier test's process are dropped.
     */
    static VideoCoreService device(boolean withCamera) {
        // The three module singletons are cleared, so each test builds them afresh for the service
        // created below.
        VRControlModule.instance = null;
        VRFileModule.instance = null;
        VideoFileUtils.instance = null;
        Application app = RuntimeEnvironment.getApplication();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Camera info is cleared first, so device(false) really leaves the device with no camera
        // at all.
        ShadowCamera.clearCameraInfo();
        if (withCamera) {
            ShadowCamera.addCameraInfo(0, back);
        }
        // The recording profile is registered for camera 0 at QUALITY_HIGH, the same index as the
        // back camera.
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_HIGH,
                ShadowCamcorderProfile.createProfile(30, 2, 2, 8, 6000000, 30, 1280, 720, 96000, 3, 2, 44100));
        // VideoFileUtils gets its context before the service is created.
        VideoFileUtils.setContext(app);
        VideoCoreService service = Robolectric.buildService(VideoCoreService.class).create().get();
        // Any bind to VideoCoreService now gets this instance's binder, so the screen talks to the
        // service the test holds.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, VideoCoreService.class), service.onBind(null));
        return service;
    }

    /** The preview window, once shown, has its surface: its callbacks hear that it was created. */
    static void surfaceCreated(VideoCoreService service) {
        // If the floating preview was never shown there is no surface whose creation could be
        // reported.
        if (!service.displayModule.floatingPreviewShown) {
            return;
        }
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(service.displayModule.surfaceView).getFakeSurfaceHolder();
        // Every callback registered on the fake holder is told that the surface was created.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
    }

    @Before
    public void signedIn() {
        AppPreferences.getInstance().incApplicationStarts();
        ((UserCredentialsStore) KoinJavaComponent.get(UserCredentialsStore.class)).create("user-1", null, "certificate", "Rysiek");
        // Camera, audio and both location permissions are granted up front.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The drive screen, whose camera page's start button was pressed. */
    static NavigationActivity startPressed(VideoCoreService service) {
        NavigationActivity screen = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        // Idling finishes the activity's queued startup work, including the service binding,
        // before the button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        screen.vrView.startRecordButton.performClick();
        // the surface of the preview window comes once the window is shown, before the screen hears the camera is open
        new Handler(Looper.getMainLooper()).post(() -> surfaceCreated(service));
        // Because it was posted after the click, the surface callback runs behind whatever work
        // the click queued.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void recordsAChunkLocksItAndWritesItsTrack() throws Exception {
        VideoCoreService service = device(true);
        NavigationActivity screen = startPressed(service);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());

        String recorded = shadowOf(service.recordingModule.mediaRecorder).getOutputPath();
        File folder = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "videos");
        // The chunk is written into the videos folder under the app's external files directory.
        assertEquals(folder, new File(recorded).getParentFile());
        assertTrue(recorded.endsWith(".mp4"));
        assertTrue(screen.isRecording);

        // A fix posted while recording becomes part of this chunk's track.
        EventBusFactory.get(1).post(new NewLocalizationEvent(new SnappedLocalization(52.2297, 21.0122, "GPS")));

        screen.vrView.lockVideoButton.performClick();
        looper.idle();
        String name = new File(recorded).getName();
        // Locking records the chunk's file name, not its path, in the preferences.
        assertTrue(AppPreferences.getInstance().getLockedVideoList().contains(name));

        screen.vrView.stopRecordButton.performClick();
        looper.idle();
        // The track shares the chunk's name with .gpx in place of .mp4, and is stored in the same
        // folder.
        File track = new File(folder, name.replace(".mp4", ".gpx"));
        assertTrue(new String(Files.readAllBytes(track.toPath())).contains("52.2297"));
        assertFalse(screen.isRecording);
    }

    @Test
    public void aChunkAtItsMaximumDurationIsSavedAndTheNextBegins() {
        VideoCoreService service = device(true);
        NavigationActivity screen = startPressed(service);
        MediaRecorder first = service.recordingModule.mediaRecorder;
        String firstPath = shadowOf(first).getOutputPath();
        // Each chunk is capped at 300000 ms, five minutes.
        assertEquals(300000, shadowOf(first).getMaxDuration());

        // The recorder's own info listener is called as if the cap had been reached.
        shadowOf(first).getInfoListener().onInfo(first, MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED, 0);

        // A new recorder with a new path has replaced the first, so rollover happened within the
        // callback itself.
        String nextPath = shadowOf(service.recordingModule.mediaRecorder).getOutputPath();
        assertNotEquals(firstPath, nextPath);
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(service.recordingModule.mediaRecorder).getState());
        // The finished chunk's track was written beside it.
        assertTrue(new File(firstPath.replace(".mp4", ".gpx")).exists());
        assertTrue(screen.isRecording);
    }

    @Test
    public void aFullDiskWithoutAMemoryLimitEndsTheRecording() {
        VideoCoreService service = device(true);
        NavigationActivity screen = startPressed(service);
        MediaRecorder first = service.recordingModule.mediaRecorder;

        // No memory limit is set in this test, so reaching the file size cap ends recording
        // instead of starting a new chunk.
        shadowOf(first).getInfoListener().onInfo(first, MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED, 0);
        shadowOf(Looper.getMainLooper()).idle();

        // The recorder is dropped and the screen no longer shows recording.
        assertNull(service.recordingModule.mediaRecorder);
        assertFalse(screen.isRecording);
    }

    @Test
    public void withoutACameraTheScreenTellsSoAndRecordsNothing() {
        VideoCoreService service = device(false);
        NavigationActivity screen = startPressed(service);

        // Without a camera no recorder is made, and a dialog explains this with the
        // required-resolution message.
        assertNull(service.recordingModule.mediaRecorder);
        assertFalse(screen.isRecording);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(screen.getString(R.string.error_cant_record_video_required_resolution_not_supported), message.getText().toString());
    }

    @Test
    public void theCameraFailsafeKeepsTheRecorderServiceOff() {
        // The failsafe is set before the service and the screen are built, so it is in force from
        // the start.
        AppPreferences.getInstance().setCameraDisabledFailsafe(true);
        VideoCoreService service = device(true);
        NavigationActivity screen = startPressed(service);

        // The control's delegate stays null, and no recorder is ever created.
        assertNull(screen.vrControl.delegate);
        assertNull(service.recordingModule.mediaRecorder);
    }
}
