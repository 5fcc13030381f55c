/*
 * Event handing subscribers the traffic mode controller; isTrafficEnabled asks the controller at
 * call time rather than returning a stored value.
 */
package pl.welrira.roger.eventbus;

import pl.welrira.roger.utils.TrafficModeController;

public class TrafficModeChangedEvent {

	public final TrafficModeController controller;

	public TrafficModeChangedEvent(TrafficModeController controller) {
		this.controller = controller;
	}
	
	public TrafficModeController getController() {
		return controller;
	}

	public boolean isTrafficEnabled() {
		return controller.isTrafficEnabled();
	}

}
