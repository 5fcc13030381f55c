/*
 * Immutable event with two independent flags, the preview's on state and a switched flag; the
 * class sets no rule between them.
 */
package pl.welrira.roger.eventbus;

public class VideoRecordingPreviewOnOffEvent {

	public final boolean turnedOn;
	public final boolean switched;

	public VideoRecordingPreviewOnOffEvent(boolean turnedOn, boolean switched) {
		this.turnedOn = turnedOn;
		this.switched = switched;
	}

	public boolean isSwitched() {
		return switched;
	}

	public boolean isTurnedOn() {
		return turnedOn;
	}

}
