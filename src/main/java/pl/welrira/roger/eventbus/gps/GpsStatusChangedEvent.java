/*
 * Mutable event whose availability flag stays false until setAvailable is called.
 */
package pl.welrira.roger.eventbus.gps;

public class GpsStatusChangedEvent {

	public boolean available;

	public boolean isAvailable() {
		return available;
	}

	public void setAvailable(boolean available) {
		this.available = available;
	}

}
