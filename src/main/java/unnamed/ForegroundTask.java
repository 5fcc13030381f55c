/*
 * Routes video recorder callbacks to one of three hosts chosen by mode: a background navigation
 * service, the main recorder activity, or a test activity. Each callback reads the stored context
 * and casts it to the host type for its mode, so mode and context class must match. The navigation
 * service reacts only to recording start, stop, timer ticks and registration during a recording,
 * and does so by starting the location service. The main activity updates its recording, lock,
 * preview and mirror state and posts DeferredCallback objects with numeric codes, while the test
 * activity mostly appends log lines.
 */
package unnamed;

import android.content.ContextWrapper;
import android.graphics.SurfaceTexture;
import android.widget.TextView;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.AppPreferences;
import pl.welrira.roger.location.LocationService;
import pl.welrira.roger.services.BackgroundNavigationService;
import pl.welrira.roger.utils.formatters.TimeFormatter;
import pl.welrira.roger.videorecorder.VRBaseActivity;
import pl.welrira.roger.videorecorder.VRTestActivity;
import pl.welrira.roger.videorecorder.VideoCoreService;
import pl.welrira.roger.videorecorder.enums.CameraState;
import pl.welrira.roger.videorecorder.enums.FileModuleState;
import pl.welrira.roger.videorecorder.enums.PreviewState;
import pl.welrira.roger.videorecorder.enums.RecordingModuleState;
import pl.welrira.roger.videorecorder.modules.VRCallbackModule;
import pl.welrira.roger.videorecorder.modules.VRControlModule;
import pl.welrira.roger.videorecorder.modules.mirror.VRMirrorControlModule;

public final class ForegroundTask
  implements VRCallbackModule
{
  // 0: BackgroundNavigationService, 1: VRBaseActivity, otherwise VRTestActivity
  public final int mode;
  /**
   * Shared by all callbacks and cast to BackgroundNavigationService, VRBaseActivity or
   * VRTestActivity according to mode, with no type check before the cast.
   */
  public final ContextWrapper context;
  
  public ForegroundTask(ContextWrapper context, int mode)
  {
    this.mode = mode;
    this.context = context;
  }
  
  @Override
  public final void onError(Exception exception)
  {
    ContextWrapper localContextWrapper = this.context;
    // Case 0 ends the call and case 1 handles the main activity. Every other mode leaves the
    // switch and runs the test activity code after it, and each callback follows the same layout.
    switch (this.mode)
    {
    case 0: 
      return;
    case 1: 
      L.i(VRBaseActivity.TAG, "onError");
      ((VRBaseActivity)localContextWrapper).onErrorReceived(exception);
      return;
    }
    VRTestActivity.appendLog((VRTestActivity)localContextWrapper, "EXCEPTION! : " + exception.getMessage());
  }
  
  @Override
  public final void onLockVideo()
  {
    ContextWrapper localContextWrapper = this.context;
    switch (this.mode)
    {
    case 0: 
      return;
    case 1: 
      L.i(VRBaseActivity.TAG, "onLockVideo");
      ((VRBaseActivity)localContextWrapper).onVrLockToggled(true);
      return;
    }
    VRTestActivity.appendLog((VRTestActivity)localContextWrapper, "onLockVideo");
  }
  
  @Override
  public final void onMirrorSurfaceAcquired(SurfaceTexture surfaceTexture)
  {
    ContextWrapper localContextWrapper = this.context;
    switch (this.mode)
    {
    case 0: 
      return;
    case 1: 
      L.i(VRBaseActivity.TAG, "onMirrorSurfaceAcquired");
      VRBaseActivity localVRBaseActivity = (VRBaseActivity)localContextWrapper;
      // The mirror module is built only when the field is empty, so a later surface texture goes
      // unused until onReleaseCamera clears the field.
      if (localVRBaseActivity.mirrorModule == null) {
        localVRBaseActivity.mirrorModule = new VRMirrorControlModule(localVRBaseActivity.self, localVRBaseActivity.frame, surfaceTexture);
      }
      // The preview starts only if the saved preview state is MIRRORING and the activity's stored
      // state is RECORDING. Otherwise the module exists but no preview is created.
      if ((PreviewState.MIRRORING == AppPreferences.getInstance().getPreviewState())
          && (localVRBaseActivity.mRecordingState == RecordingModuleState.RECORDING))
      {
        localVRBaseActivity.mirrorModule.createPreview();
        localVRBaseActivity.onPreviewToggled(true);
      }
      return;
    }
    VRTestActivity localVRTestActivity = (VRTestActivity)localContextWrapper;
    VRTestActivity.appendLog(localVRTestActivity, "onMirrorSurfaceAcquired");
    if (localVRTestActivity.mirrorModule == null) {
      localVRTestActivity.mirrorModule = new VRMirrorControlModule(localVRTestActivity.self, localVRTestActivity.frame, surfaceTexture);
    }
    // The test activity starts the preview unconditionally and then saves MIRRORING as the preview
    // state.
    localVRTestActivity.mirrorModule.createPreview();
    AppPreferences.getInstance().setPreviewState(PreviewState.MIRRORING);
  }
  
  @Override
  public final void onOpenCamera()
  {
    ContextWrapper localContextWrapper = this.context;
    switch (this.mode)
    {
    case 0: 
      return;
    // The main activity does no work inline here: it posts DeferredCallback code 0 to its handler,
    // so that work runs later on the handler's thread.
    case 1: 
      ((VRBaseActivity)localContextWrapper).handler.post(new DeferredCallback(this, 0));
      return;
    }
    VRTestActivity localVRTestActivity = (VRTestActivity)localContextWrapper;
    VRTestActivity.appendLog(localVRTestActivity, "onOpenCamera");
    PreviewState localPreviewState = AppPreferences.getInstance().getPreviewState();
    VRControlModule localVRControlModule = localVRTestActivity.vrControl;
    // Both reads return the saved preview state, and the preview is switched on only when that
    // state is neither IDLE nor BACKGROUND. For MIRRORING with the GL camera a mirror surface is
    // requested, and without it the frame is passed to switchPreview. For IDLE or BACKGROUND only
    // the non-GL path acts, and it passes null.
    if ((localPreviewState != PreviewState.IDLE) && (AppPreferences.getInstance().getPreviewState() != PreviewState.BACKGROUND))
    {
      if (VideoCoreService.isGLCameraEnabled()) {
        localVRControlModule.acquireMirrorSurface();
      } else {
        localVRControlModule.switchPreview(localVRTestActivity.frame);
      }
    }
    else if (!VideoCoreService.isGLCameraEnabled())
    {
      localVRControlModule.switchPreview(null);
    }
    // The timer starts in every branch, including when no preview was switched.
    localVRControlModule.startTimer();
  }
  
  @Override
  public final void onRegisterCallback(RecordingModuleState recordingState, CameraState cameraState, FileModuleState fileState)
  {
    ContextWrapper localContextWrapper = this.context;
    switch (this.mode)
    {
    case 0: 
      // The navigation service starts location updates only if registration reports a recording in
      // progress.
      if (recordingState == RecordingModuleState.RECORDING)
      {
        LocationService.startService((BackgroundNavigationService)localContextWrapper);
      }
      return;
    case 1: 
      L.i(VRBaseActivity.TAG, "onRegisterCallback");
      VRBaseActivity localVRBaseActivity = (VRBaseActivity)localContextWrapper;
      // The reported recording state is stored first, so it is already set when onVRServiceStarted
      // runs.
      localVRBaseActivity.mRecordingState = recordingState;
      localVRBaseActivity.onVRServiceStarted();
      if (recordingState == RecordingModuleState.RECORDING)
      {
        localVRBaseActivity.isRecording = true;
        localVRBaseActivity.onVrRecordingToggled(true);
        // The lock indicator is restored only when recording and the file module is LOCKED, and
        // code 3 is then posted to the handler.
        if (fileState == FileModuleState.LOCKED) {
          localVRBaseActivity.onVrLockToggled(true);
        }
        localVRBaseActivity.handler.post(new DeferredCallback(this, 3));
      }
      else
      {
        localVRBaseActivity.isRecording = false;
        localVRBaseActivity.onVrRecordingToggled(false);
        // When not recording and the GL camera is on, an existing mirror module leads to posting
        // code 4. Without a module, the frame's child views are removed if the frame exists.
        // Without the GL camera this step does nothing.
        if (VideoCoreService.isGLCameraEnabled())
        {
          if (localVRBaseActivity.mirrorModule != null) {
            localVRBaseActivity.handler.post(new DeferredCallback(this, 4));
          } else if (localVRBaseActivity.frame != null) {
            localVRBaseActivity.frame.removeAllViews();
          }
        }
      }
      // A saved recording flag reopens the camera and records an analytics event. The flag is then
      // cleared, so the same auto start does not repeat on the next registration.
      if (AppPreferences.getInstance().wasVrCameraRecording())
      {
        localVRBaseActivity.vrControl.openCamera();
        localVRBaseActivity.analyticsStateManager.onAutoStartRecordingOnAppStarted();
        AppPreferences.getInstance().setVrCameraWasRecording(false);
      }
      return;
    }
    VRTestActivity.appendLog((VRTestActivity)localContextWrapper, "onRegisterCallback");
  }
  
  @Override
  public final void onReleaseCamera()
  {
    ContextWrapper localContextWrapper = this.context;
    switch (this.mode)
    {
    case 0: 
      return;
    case 1: 
      L.i(VRBaseActivity.TAG, "onReleaseCamera");
      VRBaseActivity localVRBaseActivity = (VRBaseActivity)localContextWrapper;
      // The preview is paused and the module dropped, so the next onMirrorSurfaceAcquired builds a
      // new module around the new surface. Code 1 then runs on the UI thread.
      if (localVRBaseActivity.mirrorModule != null)
      {
        VRMirrorControlModule localVRMirrorControlModule = localVRBaseActivity.mirrorModule;
        if (localVRMirrorControlModule != null)
        {
          localVRMirrorControlModule.pausePreview();
          localVRBaseActivity.mirrorModule = null;
        }
      }
      localVRBaseActivity.runOnUiThread(new DeferredCallback(this, 1));
      return;
    }
    VRTestActivity localVRTestActivity = (VRTestActivity)localContextWrapper;
    if (localVRTestActivity.mirrorModule != null)
    {
      VRMirrorControlModule localVRMirrorControlModule = localVRTestActivity.mirrorModule;
      if (localVRMirrorControlModule != null)
      {
        localVRMirrorControlModule.pausePreview();
        localVRTestActivity.mirrorModule = null;
      }
    }
    VRTestActivity.appendLog(localVRTestActivity, "onReleaseCamera");
    // The test activity stops its timer only after releasing the mirror module.
    VRControlModule localVRControlModule = localVRTestActivity.vrControl;
    localVRControlModule.stopTimer();
  }
  
  @Override
  public final void onServiceStarted()
  {
    ContextWrapper localContextWrapper = this.context;
    switch (this.mode)
    {
    case 0: 
      return;
    case 1: 
      L.i(VRBaseActivity.TAG, "onServiceStarted");
      return;
    }
    VRTestActivity.appendLog((VRTestActivity)localContextWrapper, "onServiceStarted");
  }
  
  @Override
  public final void onServiceStopped()
  {
    ContextWrapper localContextWrapper = this.context;
    switch (this.mode)
    {
    case 0: 
      return;
    case 1: 
      L.i(VRBaseActivity.TAG, "onServiceStopped");
      return;
    }
    VRTestActivity.appendLog((VRTestActivity)localContextWrapper, "onServiceStopped");
  }
  
  @Override
  public final void onStartRecording()
  {
    ContextWrapper localContextWrapper = this.context;
    switch (this.mode)
    {
    // In mode 0, recording start, recording stop and every timer tick all call
    // LocationService.startService with the service itself.
    case 0: 
      LocationService.startService((BackgroundNavigationService)localContextWrapper);
      return;
    case 1: 
      // The recording flags are set before code 2 is posted, so they already read RECORDING when
      // that deferred work runs.
      L.i(VRBaseActivity.TAG, "onStartRecording");
      ((VRBaseActivity)localContextWrapper).isRecording = true;
      ((VRBaseActivity)localContextWrapper).mRecordingState = RecordingModuleState.RECORDING;
      ((VRBaseActivity)localContextWrapper).handler.post(new DeferredCallback(this, 2));
      return;
    }
    VRTestActivity.appendLog((VRTestActivity)localContextWrapper, "onStartRecording");
  }
  
  @Override
  public final void onStopRecording()
  {
    ContextWrapper localContextWrapper = this.context;
    switch (this.mode)
    {
    case 0: 
      LocationService.startService((BackgroundNavigationService)localContextWrapper);
      return;
    case 1: 
      // The steps run in this order: stop the timer, clear the recording and lock indicators, mark
      // NOT_RECORDING, then release the camera and reset the timer.
      L.i(VRBaseActivity.TAG, "onStopRecording");
      ((VRBaseActivity)localContextWrapper).isRecording = false;
      ((VRBaseActivity)localContextWrapper).vrControl.stopTimer();
      ((VRBaseActivity)localContextWrapper).onVrRecordingToggled(false);
      ((VRBaseActivity)localContextWrapper).onVrLockToggled(false);
      ((VRBaseActivity)localContextWrapper).mRecordingState = RecordingModuleState.NOT_RECORDING;
      ((VRBaseActivity)localContextWrapper).vrControl.releaseCamera();
      ((VRBaseActivity)localContextWrapper).vrControl.resetTimer();
      return;
    }
    VRTestActivity.appendLog((VRTestActivity)localContextWrapper, "onStopRecording");
  }
  
  @Override
  public final void onSwitchPreview(PreviewState previewState)
  {
    ContextWrapper localContextWrapper = this.context;
    switch (this.mode)
    {
    case 0: 
      return;
    case 1: 
      L.i(VRBaseActivity.TAG, "onSwitchPreview");
      // Every state is saved, but the preview toggle changes only for MIRRORING (true) and
      // BACKGROUND (false). IDLE leaves the toggle as it was.
      AppPreferences.getInstance().setPreviewState(previewState);
      if (previewState == PreviewState.MIRRORING) {
        ((VRBaseActivity)localContextWrapper).onPreviewToggled(true);
      } else if (previewState == PreviewState.BACKGROUND) {
        ((VRBaseActivity)localContextWrapper).onPreviewToggled(false);
      }
      return;
    }
    VRTestActivity.appendLog((VRTestActivity)localContextWrapper, "onSwitchPreview");
    AppPreferences.getInstance().setPreviewState(previewState);
  }
  
  @Override
  public final void onTimerTick(int videoDuration)
  {
    ContextWrapper localContextWrapper = this.context;
    switch (this.mode)
    {
    case 0: 
      LocationService.startService((BackgroundNavigationService)localContextWrapper);
      return;
    case 1: 
      // If the timer view is null the tick is dropped. Otherwise the duration is shown as
      // formatted by TimeFormatter.formatStoper.
      TextView localTextView = ((VRBaseActivity)localContextWrapper).timerView;
      if (localTextView != null) {
        localTextView.setText(TimeFormatter.formatStoper(videoDuration));
      }
      return;
    }
    TextView localTextView = ((VRTestActivity)localContextWrapper).timer;
    if (localTextView != null) {
      localTextView.setText(TimeFormatter.formatStoper(videoDuration));
    }
  }
  
  @Override
  public final void onUnlockVideo()
  {
    ContextWrapper localContextWrapper = this.context;
    switch (this.mode)
    {
    case 0: 
      return;
    case 1: 
      L.i(VRBaseActivity.TAG, "onUnlockVideo");
      ((VRBaseActivity)localContextWrapper).onVrLockToggled(false);
      return;
    }
    VRTestActivity.appendLog((VRTestActivity)localContextWrapper, "onUnlockVideo");
  }
  
  @Override
  public final void sendMessageToConsole(String message)
  {
    ContextWrapper localContextWrapper = this.context;
    switch (this.mode)
    {
    case 0: 
      return;
    case 1: 
      // Only the test activity shows the message text. The main activity logs the callback name
      // and discards the message.
      L.i(VRBaseActivity.TAG, "sendMessageToConsole");
      return;
    }
    VRTestActivity.appendLog((VRTestActivity)localContextWrapper, message);
  }
}
