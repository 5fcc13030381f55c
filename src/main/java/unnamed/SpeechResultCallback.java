/*
 * Receives speech recognition events and drives the dialog's voice button. The button starts when
 * recognition is ready, stops on a result or an error, and is fed input levels scaled against the
 * range seen so far. Outcomes are posted as tasks to the dialog's handler, so the dialog reacts on
 * that handler's thread.
 */
package unnamed;

import pl.tellezo.android.utils.logger.L;
import pl.welrira.roger.ui.compounds.speedlimit.SpeedLimitValue;
import pl.welrira.roger.ui.views.NavigationFabDialog;
import pl.welrira.roger.utils.SpeechInputController;

/**
 * Callback called on incoming results from SpeechInputController or errors.
 */
public final class SpeechResultCallback implements SpeechInputController.VoiceRecognitionCallback {

    public final NavigationFabDialog dialog;

    /**
     * These hold the lowest and highest rms seen so far and are never reset, so the range covers
     * every reading since construction.
     */
    public float minVoiceLevel;
    public float maxVoiceLevel;
    
    public SpeechResultCallback(NavigationFabDialog v) {
        this.dialog = v;
        this.minVoiceLevel = Float.MAX_VALUE;
        this.maxVoiceLevel = Float.MIN_VALUE;
    }

    @Override
    public final void onResult(Object aObject) {
        SpeedLimitValue speedLimitValue = (SpeedLimitValue) aObject;
        // A null result marks a failed recognition; both branches post a task and then stop the
        // voice button.
        if (aObject == null) {
            L.d("LynxDebug", "RecogResult: false");
            this.dialog.handler.post(new RunnableTask(this, 12));
            this.dialog.voiceButton.stop();
        } else {
            L.d("LynxDebug", "RecogResult: true");
            this.dialog.handler.post(new AdSoundCallback(14, this, speedLimitValue));
            this.dialog.voiceButton.stop();
        }
    }

    @Override
    public final void onVoiceLevelChanged(float rms) {
        if (this.minVoiceLevel > rms) {
            this.minVoiceLevel = rms;
        }

        if (this.maxVoiceLevel < rms) {
            this.maxVoiceLevel = rms;
        }

        // Maps the level into the observed range. For example, with min 2 and max 10, an rms of 6
        // gives (6-2)/(10-2) = 0.5.
        this.dialog.voiceButton.onRMS((rms - this.minVoiceLevel) / (this.maxVoiceLevel - this.minVoiceLevel));
    }

    @Override
    public final void onVoiceRecognitionEnded() {
        L.d("LynxDebug", "RecogEnded");
    }

    @Override
    public final void onVoiceRecognitionError(int aErrorCode) {
        L.d("LynxDebug", "RecogError: %s", aErrorCode);
        // An error stops the button without posting anything to the dialog's handler.
        this.dialog.voiceButton.stop();
    }

    @Override
    public final void onVoiceRecognitionReady() {
        L.d("LynxDebug", "RecogReady");
        this.dialog.voiceButton.start();
    }

    @Override
    public final void onVoiceRecognitionStarted() {
        L.d("LynxDebug", "RecogStarted");
    }
    
}
