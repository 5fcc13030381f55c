/*
 * Holds six process-wide EventBus instances, created when the class loads, and maps an integer bus
 * id to one of them. Every caller asking for the same id gets the same bus and reaches the same
 * subscribers.
 */
package pl.welrira.roger.eventbus;

import org.greenrobot.eventbus.EventBus;

public final class EventBusFactory {

	/**
	 * Bus ids accepted by get; each maps to the field of the same topic below.
	 */
	public static final int GPS_BUS = 1;
	public static final int COMMUNICATION_BUS = 2;
	public static final int THEME_BUS = 3;
	public static final int VIDEO_RECORDER_BUS = 4;
	public static final int RECORDING_CONTROLLER_BUS = 5;
	public static final int TRAFFIC_BUS = 6;	

	public static final EventBus gpsBus = new EventBus();
	public static final EventBus communicationBus = new EventBus();
	public static final EventBus themeBus = new EventBus();
	public static final EventBus videoRecorderBus = new EventBus();
	public static final EventBus recordingControllerBus = new EventBus();
	public static final EventBus trafficBus = new EventBus();

	public static EventBus get(int bus) {
		switch (bus) {
		case GPS_BUS:
			return gpsBus;
		case COMMUNICATION_BUS:
			return communicationBus;
		case THEME_BUS:
			return themeBus;
		case VIDEO_RECORDER_BUS:
			return videoRecorderBus;
		case RECORDING_CONTROLLER_BUS:
			return recordingControllerBus;
		case TRAFFIC_BUS:
			return trafficBus;			
		default:
			// Ids outside 1 to 6, such as 0, throw here rather than returning null.
			throw new IllegalArgumentException("Unknown event bus type: "
					+ bus);
		}
	}

}
