/*
 * Drives one MediaRecorder session at a time over a camera supplied by the caller, gated by two
 * state flags: setup sets bit 1 and initRecorder sets bit 2, and only with both set does the state
 * become NOT_RECORDING, otherwise it is WRONG. beginRecording unlocks the camera and asks the
 * subclass for an output file. It then configures the recorder from the high-quality camcorder
 * profile, with a capped bitrate and the requested size, and prepares and starts it.
 * finishRecording saves collected localizations, stops and releases the recorder and relocks the
 * camera. Start, stop and error events go both to the single listener and to the set of
 * recording-state listeners, and handleRecorderEvent turns recorder info and error codes into a
 * restart, a stop or a cleanup.
 */
package pl.welrira.roger.videorecorder.modules;

import android.content.Context;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.view.Surface;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.model.stores.AppLocalStore;
import pl.welrira.roger.ui.compounds.SnackToast;
import pl.welrira.roger.utils.WeakHashSet;
import pl.welrira.roger.video.VideoSize;
import pl.welrira.roger.videorecorder.enums.RecordingErrorType;
import pl.welrira.roger.videorecorder.enums.RecordingModuleState;
import pl.welrira.roger.videorecorder.exceptions.VRIllegalStateException;
import pl.welrira.roger.videorecorder.interfaces.RecordingStateListener;
import pl.welrira.roger.videorecorder.interfaces.VRRecordingModuleListener;
import pl.welrira.rysiek.R;

import unnamed.RecordingErrorHandler;
import unnamed.RecordingInfoHandler;
import unnamed.RecordingStartStopNotifier;
import unnamed.RecordingStateNotifier;
import unnamed.SwitchingConsumer;

public abstract class VRRecordingModule extends StateModule<RecordingModuleState, VRRecordingModuleListener> {

    private static final String TAG = "pl.welrira.roger.videorecorder.modules.VRRecordingModule";

    /**
     * Bit mask built only by addStateFlag; bits are never cleared here, so calling setup or
     * initRecorder again recomputes the state as NOT_RECORDING even during a recording.
     */
    public int stateFlags = 0;

    public final WeakHashSet<RecordingStateListener> recordingStateListeners = new WeakHashSet<RecordingStateListener>();

    /**
     * Passed to MediaRecorder.setMaxDuration (milliseconds); reaching it leads handleRecorderEvent
     * to restart into a new file.
     */
    public int maxDuration;

    public VRRecordingModuleListener listener;

    public MediaRecorder mediaRecorder;
    public Camera camera;
    public Camera.CameraInfo cameraInfo;
    public File outputFile;

    public Surface surface;

    public boolean audioEnabled = true;

    /**
     * Chooses what happens when the recorder reports the max file size: true continues in a new
     * file, false stops and reports lack of space.
     */
    public boolean memoryLimited;

    public VideoSize videoSize;

    /**
     * Set from beginRecording's argument only after a successful start, and cleared by
     * stopRecording; restarts after limits store false.
     */
    public boolean startedByUser = false;
    public final Context context;

    /**
     * Both handlers are attached to each new MediaRecorder in beginRecording and detached in
     * releaseRecorder before stop.
     */
    public final RecordingErrorHandler errorListener = new RecordingErrorHandler(this);

    public final RecordingInfoHandler infoListener = new RecordingInfoHandler(this);

    public abstract File getNewVideoFile();

    public VRRecordingModule(Context context) {
        this.context = context;
    }

    public void setup(boolean audioEnabled, VideoSize videoSize, int maxDuration) {
        this.audioEnabled = audioEnabled;
        this.videoSize = videoSize;
        this.maxDuration = maxDuration;
        // The preference is a numeric string; "0" means no memory limit, so memoryLimited is
        // false, while for example "500000000" makes it true. A non-numeric value throws
        // NumberFormatException here.
        this.memoryLimited = Long.parseLong(AppPreferences.getInstance().getVideoMaxMemorySize()) != 0L;
        addStateFlag(1);
    }

    public void initRecorder(final Camera camera, Camera.CameraInfo cameraInfo) {
        initRecorder(camera, cameraInfo, null);
    }

    /**
     * A null surface is allowed; beginRecording then skips setPreviewDisplay and only logs.
     */
    public void initRecorder(final Camera camera, Camera.CameraInfo cameraInfo, Surface surface) {
        this.camera = camera;
        this.cameraInfo = cameraInfo;
        this.surface = surface;
        addStateFlag(2);
    }


    /**
     * State follows the accumulated bits: after setup alone the flags are 1 and the state is
     * WRONG; after initRecorder as well they are 3 and the state is NOT_RECORDING.
     */
    public final void addStateFlag(int flag) {
        L.i(TAG, "FLAG ADDED: %s", flag);
        stateFlags = stateFlags | flag;

        if ((stateFlags & 1) == 1 && (stateFlags & 2) == 2) {
            setState(RecordingModuleState.NOT_RECORDING);
        } else {
            setState(RecordingModuleState.WRONG);
        }
    }

    public void determineCameraData() {
        if (listener != null) {
            listener.determineCameraData();
        }
    }

    public void startRecording() {
        beginRecording(true);
    }

    public void stopRecording() {
        startedByUser = false;
        finishRecording(true);
    }

    /**
     * finishRecording leaves the state NOT_RECORDING, which is the precondition beginRecording
     * checks, so the order matters; the new segment is marked as not started by the user.
     */
    public void restartRecording() {
        finishRecording(false);
        beginRecording(false);
    }

    /**
     * Throws VRIllegalStateException unless the state is NOT_RECORDING, so a second start while
     * recording or before both state flags are set fails here.
     */
    public final void beginRecording(final boolean userStarterd) {
        // Ask module if state is valid to begin recording
        if (getState() != RecordingModuleState.NOT_RECORDING) {
            throw new VRIllegalStateException(getState().name(), "NOT RECORDING");
        }

        // Localization collection starts before anything can fail, which is why each failure path
        // below clears it again.
        AppLocalStore.getInstance().startCollectingVideoLocalizations();

        // Unlock the camera to be ready for recording
        boolean unlockCamera = true;
        // A failed unlock does not throw: the method only shows a message, and the state stays
        // NOT_RECORDING with no listener notified.
        try {
            camera.unlock();
            L.d(TAG, "Camera - unlocked");
        } catch (Exception e) {
            unlockCamera = false;
            SnackToast.makeText(context, "B\ufffd\ufffdd dost\ufffdpu do kamery. Uruchom aplikacj\ufffd ponownie", Toast.LENGTH_SHORT);
            L.e(TAG, "Unlocking camera failed!");
            L.w(TAG, e);
        }
        if (unlockCamera) {
            outputFile = getNewVideoFile();

            if (outputFile == null) {
                throw new RuntimeException("Recording Module require File object to start recording");
            }

            L.d(TAG, "Setting media recorder!");
            // Any RuntimeException while configuring deletes the new output file, clears
            // localizations, releases the recorder and relocks the camera before rethrowing, so
            // the caller gets the exception with the camera back in a usable state.
            try {
            if (camera != null) {
                mediaRecorder = new MediaRecorder();
            } else {
                throw new RuntimeException("VRRecordingModule require camera");
            }

            // MediaRecorder requires this order: camera and sources first, then setOutputFormat,
            // then encoders and sizes, then prepare.
            mediaRecorder.setCamera(camera);
            // Video and audio sources
            if (audioEnabled) {
                mediaRecorder.setAudioSource(MediaRecorder.AudioSource.DEFAULT);
            }
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.DEFAULT);

            // Set a video profile. Higher profile will have better resolution
            CamcorderProfile camcorderProfile = CamcorderProfile.get(CamcorderProfile.QUALITY_HIGH);
            int hqBitrate = camcorderProfile.videoBitRate;

            // The caps only lower the rate, and each is compared with the original profile rate,
            // so the last matching tier wins. At height 720 with 10,000,000 the 480 tier sets
            // 3,000,000 and the 720 tier raises the cap to 4,000,000. At height 720 with 3,500,000
            // only the 480 tier matches, giving 3,000,000. Below height 480 the profile rate is
            // kept.
            if (videoSize.height >= 480 && hqBitrate > 3000000) {
                camcorderProfile.videoBitRate = 3000000;
            }
            if (videoSize.height >= 720 && hqBitrate > 4000000) {
                camcorderProfile.videoBitRate = 4000000;
            }
            if (videoSize.height >= 1080 && hqBitrate > 5000000) {
                camcorderProfile.videoBitRate = 5000000;
            }

            // The requested size replaces the profile size without checking it against supported
            // sizes; an unsupported one surfaces at prepare or start.
            camcorderProfile.videoFrameHeight = videoSize.height;
            camcorderProfile.videoFrameWidth = videoSize.width;

            L.d(TAG, "Profile video:");
            L.d(TAG, "%-20s%-20s, HQ: %s", "bitRate", camcorderProfile.videoBitRate, hqBitrate);
            L.d(TAG, "%-20s%-20s", "frameRate", camcorderProfile.videoFrameRate);
            L.d(TAG, "%-20s%-20s", "codec", camcorderProfile.videoCodec);
            L.d(TAG, "%-20s%-20s", "resolution", camcorderProfile.videoFrameWidth + " x " + camcorderProfile.videoFrameHeight);
            L.d(TAG, "Profile audio:");
            L.d(TAG, "%-20s%-20s", "bitRate", camcorderProfile.audioBitRate);
            L.d(TAG, "%-20s%-20s", "codec", camcorderProfile.audioCodec);
            L.d(TAG, "%-20s%-20s", "channels", camcorderProfile.audioChannels);
            L.d(TAG, "%-20s%-20s", "sampleRate", camcorderProfile.audioSampleRate);

            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);

            mediaRecorder.setVideoEncoder(camcorderProfile.videoCodec);
            mediaRecorder.setVideoEncodingBitRate(camcorderProfile.videoBitRate);
            mediaRecorder.setVideoFrameRate(camcorderProfile.videoFrameRate);
            mediaRecorder.setVideoSize(camcorderProfile.videoFrameWidth, camcorderProfile.videoFrameHeight);

            if (audioEnabled) {
                mediaRecorder.setAudioEncoder(camcorderProfile.audioCodec);
                mediaRecorder.setAudioEncodingBitRate(camcorderProfile.audioBitRate);
                mediaRecorder.setAudioChannels(camcorderProfile.audioChannels);
                mediaRecorder.setAudioSamplingRate(camcorderProfile.audioSampleRate);
            }

            mediaRecorder.setMaxDuration(maxDuration);

            mediaRecorder.setOnErrorListener(errorListener);
            mediaRecorder.setOnInfoListener(infoListener);

            // set orientation
            WindowManager winMan = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Camera.CameraInfo info = cameraInfo;

            // Display rotation is turned into degrees and combined with the sensor orientation in
            // the next steps.
            final int orientation = winMan.getDefaultDisplay().getRotation();

            int degrees = 0;
            switch (orientation) {
                case Surface.ROTATION_0:
                    break;
                case Surface.ROTATION_90:
                    degrees = 90;
                    break;
                case Surface.ROTATION_180:
                    degrees = 180;
                    break;
                case Surface.ROTATION_270:
                    degrees = 270;
                    break;
            }

            int result;
            // Adding 360 before the modulo keeps the result within 0 to 359. For example, sensor
            // 90 with ROTATION_0 gives 90, and sensor 90 with ROTATION_270 gives (90 - 270 + 360)
            // % 360 = 180.
            result = (info.orientation - degrees + 360) % 360;
            try {
                // setOrientationHint accepts only 0, 90, 180 or 270; a rejected value is reported
                // and recording proceeds without a hint.
                mediaRecorder.setOrientationHint(result);
            } catch (IllegalArgumentException e) {
                SnackToast.makeText(context, "Nie uda\ufffdo si\ufffd ustawi\ufffd orientacji MediaRecordera (hint: " + result + ")", Toast.LENGTH_LONG);
                L.e(TAG, e.getMessage());
                e.printStackTrace();
            }

            L.i(TAG, "mMediaRecorder.setOutputFile: %s", outputFile.getAbsolutePath());
            mediaRecorder.setOutputFile(outputFile.getAbsolutePath());
            // set and prepare
            if (surface != null) {
                mediaRecorder.setPreviewDisplay(surface);
            } else {
                L.d(TAG, "mSurface is null");
            }
            } catch (RuntimeException e) {
                L.e(TAG, "Media recorder - fail to configure");
                outputFile.delete();
                AppLocalStore.getInstance().clearCollectingVideoLocalizations();
                releaseRecorder();
                lockCamera();
                throw e;
            }
            boolean recordingStarted = true;

            // Reported error type for start failures unless the exception is an
            // IllegalStateException, which maps to CAMERA_IN_USE.
            RecordingErrorType errorType = RecordingErrorType.RESOLUTION_ERROR;

            // Both failure branches undo the same resources in the same order and leave the state
            // NOT_RECORDING. Only the general Exception branch notifies the listener and the
            // recording-state listeners.
            try {
                mediaRecorder.prepare();
                L.d(TAG, "Media recorder - prepared");
                mediaRecorder.start();
                L.d(TAG, "Media recorder - RECORDING");
            } catch (IOException e) {
                recordingStarted = false;
                L.e(TAG, "Media recorder - fail to prepare and start");
                L.w(TAG, e);
                outputFile.delete();
                AppLocalStore.getInstance().clearCollectingVideoLocalizations();
                releaseRecorder();
                lockCamera();
            } catch (Exception e) {
                recordingStarted = false;
                L.e(TAG, "Media recorder - fail to prepare and start");
                L.w(TAG, e);
                outputFile.delete();
                AppLocalStore.getInstance().clearCollectingVideoLocalizations();
                releaseRecorder();
                lockCamera();
                if (e instanceof IllegalStateException) {
                    errorType = RecordingErrorType.CAMERA_IN_USE;
                }
                if (listener != null) {
                    listener.onMediaRecorderError(errorType);
                }
                recordingStateListeners.forEach(new SwitchingConsumer(errorType, 1));
            }

            if (recordingStarted) {
                this.startedByUser = userStarterd;
                setState(RecordingModuleState.RECORDING);
                if (listener != null) {
                    listener.onStartRecording(userStarterd);
                }
                recordingStateListeners.forEach(new RecordingStartStopNotifier(userStarterd, 1));
                L.d(TAG, "RECORDING STARTED!");
            }
        }
    }

    /**
     * Allowed in RECORDING and NOT_RECORDING. In NOT_RECORDING it still saves localizations,
     * releases and relocks, but sends no stop notifications.
     */
    public final void finishRecording(boolean locked) {
        if (getState() != RecordingModuleState.RECORDING && getState() != RecordingModuleState.NOT_RECORDING) {
            throw new VRIllegalStateException();
        }
        try {
            // The file name comes from the VideoFileUtils singleton, not from outputFile; when it
            // is null nothing is saved.
            String current = VideoFileUtils.getInstance().getCurrentlyRecordedFileName();
            if (current != null) {
                AppLocalStore.getInstance().saveVideoLocalizations(context, VideoFileUtils.getInstance().getCurrentDirFile().getAbsolutePath(), current);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The recorder must be released before camera.lock() can take the camera back from it.
        releaseRecorder();
        lockCamera();

        if (getState() == RecordingModuleState.RECORDING) {
            setState(RecordingModuleState.NOT_RECORDING);
            if (listener != null) {
                listener.onStopRecording(locked);
            }
            recordingStateListeners.forEach(new RecordingStartStopNotifier(locked, 0));
        }
    }

    /**
     * Every exception is caught and logged, so calling it after a failed unlock or twice in a row
     * only logs.
     */
    public final void lockCamera() {
        try {
            camera.lock();
            L.d(TAG, "Camera - locked");
        } catch (Exception e) {
            L.e(TAG, "Error locking camera. Probably it wasn't unlock.");
            L.w(TAG, e);
        }
    }

    /**
     * Listeners are removed first so stop and reset raise no callbacks into handleRecorderEvent.
     * MediaRecorder.stop throws when no valid data was recorded, and that file is deleted because
     * it is unusable. Reset and release still run after a failed stop. Setting the field to null
     * makes a second call do nothing, but an exception from reset or release leaves the field set.
     */
    public final void releaseRecorder() {
        try {
            if (mediaRecorder != null) {
                try {
                    mediaRecorder.setOnErrorListener(null);
                    mediaRecorder.setOnInfoListener(null);
                    mediaRecorder.stop();
                    L.d(TAG, "Media recorder - STOPPED");
                } catch (RuntimeException e) {
                    L.e(TAG, "Media recorder - fail to stop");
                    L.w(TAG, e);
                    if (outputFile.exists()) {
                        outputFile.delete();
                    }
                }
                mediaRecorder.reset();
                L.d(TAG, "Media recorder - reset");
                mediaRecorder.release();
                L.d(TAG, "Media recorder - released");
                mediaRecorder = null;
            }
        } catch (Exception e) {
            L.e(TAG, "Media recorder - fail to stop and release");
            L.w(TAG, e);
        }
    }


    /**
     * Handler for Media Recorder errors and information
     */

    public static void handleRecorderEvent(VRRecordingModule module, int code, boolean isError) {
        // At max duration the segment is saved and restartRecording starts a new file immediately,
        // marked as not started by the user.
        if (code == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            if (module.listener != null) {
                module.listener.onSaveRecord();
            }
            module.recordingStateListeners.forEach(new RecordingStateNotifier(2));
            module.restartRecording();
        } else {
            final Context context = module.context;
            final Iterable<RecordingStateListener> recordingStateListeners = module.recordingStateListeners;
            // finishRecording(false) moves the state to NOT_RECORDING first, so the later
            // beginRecording passes its state check.
            if (code == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED) {
                if (module.listener != null) {
                    module.listener.onSaveRecord();
                }
                recordingStateListeners.forEach(new RecordingStateNotifier(2));
                module.finishRecording(false);
                // Without a configured memory limit, reaching the file size limit means the device is out of space
                if (!module.memoryLimited) {
                    SnackToast.makeText(context, context.getString(R.string.error_out_of_memory_on_device), Toast.LENGTH_SHORT);
                    // Nothing records any more, so the screen is told of the stop.
                    if (module.listener != null) {
                        module.listener.onStopRecording(true);
                    }
                } else {

                    // With a memory limit configured, recording continues in a fresh file;
                    // beginRecording can still throw or skip starting if the camera cannot be
                    // unlocked.
                    module.beginRecording(false);
                }
            } else if (isError) {
                SnackToast.makeText(context, context.getString(R.string.error_camera_general, code), Toast.LENGTH_SHORT);
                // Release recorder and all adjoined handles
                if (code == MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN) {
                    if (module.outputFile.exists()) {
                        module.outputFile.delete();
                    }
                    AppLocalStore.getInstance().clearCollectingVideoLocalizations();
                    if (module.listener != null) {
                        module.listener.onMediaRecorderError(RecordingErrorType.RESOLUTION_ERROR);
                    }
                    final RecordingErrorType errorType = RecordingErrorType.RESOLUTION_ERROR;
                    if (module.listener != null) {
                        module.listener.onMediaRecorderError(errorType);
                    }
                    recordingStateListeners.forEach(new SwitchingConsumer(errorType, 1));
                    // Release before lock, the same order finishRecording uses.
                    module.releaseRecorder();
                    module.lockCamera();
                }
            }
        }
    }


    @Override
    public VRRecordingModuleListener getOnModuleStateChangeListener() {
        return listener;
    }


    /**
     * Replaces any earlier listener; only one is kept.
     */
    public void registerListener(VRRecordingModuleListener listener) {
        this.listener = listener;
    }

    public void registerRecordingStateListener(RecordingStateListener recordingStateListener) {
        // Every start, stop, save and error notification in this class fans out over this set as
        // well as the single listener.
        recordingStateListeners.add(recordingStateListener);
    }

    public boolean isStartedByUser() {
        return startedByUser;
    }
}
