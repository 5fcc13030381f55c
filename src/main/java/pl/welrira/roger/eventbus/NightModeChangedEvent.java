/*
 * Event handing subscribers the night mode controller; isNightMode reads the controller's state at
 * call time rather than a value fixed at posting.
 */
package pl.welrira.roger.eventbus;

import pl.welrira.roger.utils.NightModeController;

public class NightModeChangedEvent {

	public final NightModeController controller;

	public NightModeChangedEvent(NightModeController controller) {
		this.controller = controller;
	}
	
	public NightModeController getController() {
		return controller;
	}

	public boolean isNightMode() {
		return controller.isNightMode();
	}

}
