package unnamed;

import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.videorecorder.VRBaseService;
import pl.welrira.roger.videorecorder.enums.CameraState;
import pl.welrira.roger.videorecorder.enums.FileModuleState;
import pl.welrira.roger.videorecorder.enums.RecordingModuleState;
import pl.welrira.roger.videorecorder.modules.AbstractVRCallbackModule;

/**
 * Callback module forwarding video recorder events to a {@link VRBaseService}.
 */
public final class VRServiceCallbackModule
	extends AbstractVRCallbackModule {

	/**
	 * The service notified of recorder events.
	 */
	public final VRBaseService service;

    /**
     * Instantiates a new callback module.
     *
     * @param service the service to notify
     */
    public VRServiceCallbackModule(VRBaseService service) {
		this.service = service;
	}

	/**
	 * Called when the callback is registered with the recorder.
	 *
	 * @param requestedState   the recording state
	 * @param cameraState      the camera state
	 * @param fileState        the file state
	 */
	@Override
	public final void onRegisterCallback(RecordingModuleState requestedState,
	                               CameraState cameraState,
	                               FileModuleState fileState) {
		service.onVrServiceStarted();
		// The lock is reported only while recording, so a LOCKED file with any other state is not
		// forwarded.
		service.recordingState = requestedState;
		if (requestedState == RecordingModuleState.RECORDING) {
			service.onRecordingToggled(true);
			if (fileState == FileModuleState.LOCKED) {
				service.onLockToggled(true);
			}
		}

		// Reopens the camera only if it was flagged as recording and command is 0 or 1. The flag
		// is cleared straight away, so this happens once.
		if (AppPreferences.getInstance().wasVrCameraRecording() && (service.command
				== 0 || service.command
				== 1)) {
			service.vrControl.openCamera();
			AppPreferences.getInstance().setVrCameraWasRecording(false);
		}

	}

	/**
	 * New camera prepared
	 */
	@Override
	public final void onOpenCamera() {
		// Preview setup is posted to the service handler rather than run inside this callback.
		service.handler.post(service.vrControl::initPreviewHandler);
	}

	/**
	 * Camera released
	 */
	@Override
	public final void onReleaseCamera() {
	}

	/**
	 * Start recording
	 */
	@Override
	public final void onStartRecording() {
		service.logger.info("onStartRecording");
		service.vrControl.startTimer();
		service.recordingState = RecordingModuleState.RECORDING;
		
		// State is set before listeners are told recording started.
		service.onRecordingToggled(true);
	}

	/**
	 * Stop recording
	 */
	@Override
	public final void onStopRecording() {
		service.logger.info("onStopRecording");
		service.vrControl.stopTimer();
		// Stopping also clears the lock indicator. The camera is released and the timer reset only
		// after the timer has stopped.
		service.recordingState = RecordingModuleState.NOT_RECORDING;
		service.onRecordingToggled(false);
		service.onLockToggled(false);
		service.vrControl.releaseCamera();
		service.vrControl.resetTimer();
	}

	/**
	 * Called when the video gets locked.
	 */
	@Override
	public final void onLockVideo() {
		service.onLockToggled(true);
	}

	/**
	 * Called when the video gets unlocked.
	 */
	@Override
	public final void onUnlockVideo() {
		service.onLockToggled(false);
	}


	/**
	 * Forwards recorder errors to the service.
	 *
	 * @param exception the reported error
	 */
	@Override
	public final void onError(Exception exception) {
		service.onErrorReceived(exception);
	}
}
