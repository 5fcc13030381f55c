/*
 * Immutable event carrying one connection state code; the constructor does not check it against
 * the three STATUS constants.
 */
package pl.welrira.roger.eventbus;

public class ConnectionStatusChangedEvent {

	public final int status;

	public static final int STATUS_DISCONNECTED = 1;
	public static final int STATUS_CONNECTING = 2;
	public static final int STATUS_CONNECTED = 3;

	public ConnectionStatusChangedEvent(int status) {
		this.status = status;
	}

	public int getStatus() {
		return status;
	}

}
