/*
 * Toggles voice input by the button's listening flag, which is read before the call, so each click
 * flips the state once.
 */
package unnamed;

import android.view.View;

import pl.welrira.roger.ui.views.NavigationFabDialog;

/**
 * The microphone button of the speed limit dialog: starts listening for a spoken limit, or stops
 * it while listening; either way the dialog's hide timer starts again.
 */
public final class VoiceButtonClickListener implements View.OnClickListener {
    public final NavigationFabDialog dialog;

    public VoiceButtonClickListener(NavigationFabDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The timer restarts before the toggle, so every click extends the dialog's time.
        dialog.resetTimer();
        if (dialog.voiceButton.listening) {
            dialog.stopRecording();
        } else {
            dialog.startRecording();
        }
    }
}
