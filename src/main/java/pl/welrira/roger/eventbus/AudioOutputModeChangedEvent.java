/*
 * Event that hands subscribers the controller whose audio output mode changed.
 */
package pl.welrira.roger.eventbus;

import pl.welrira.roger.utils.AudioOutputModeController;
import pl.welrira.roger.utils.AudioOutputModeController.AudioOutputMode;

public class AudioOutputModeChangedEvent {

	public final AudioOutputModeController controller;

	public AudioOutputModeChangedEvent(AudioOutputModeController controller) {
		this.controller = controller;
	}

	/**
	 * Reads the mode live from the controller, not a value fixed when the event was built.
	 */
	public AudioOutputMode getAudioOutputMode() {
		return controller.getAudioOutputMode();
	}
	
	public AudioOutputModeController getController() {
		return controller;
	}

}
