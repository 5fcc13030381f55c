package pl.welrira.roger.handlers;

import com.welrira.net.protocol.DefaultResponseHandler;

/**
 * Adds the two connection failure callbacks that subclasses must handle.
 */
public abstract class ConnectionAwareResponseHandler extends
		DefaultResponseHandler {

	public abstract void onServerNotAvailable();

	public abstract void onConnectionLost();

}
