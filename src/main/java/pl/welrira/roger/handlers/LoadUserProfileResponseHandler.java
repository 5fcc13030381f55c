/*
 * Turns each outcome of a profile load into a LoadUserProfileResponseEvent posted sticky on the
 * shared communication bus: server unavailable, connection lost, an error response, or the profile
 * response. A sticky post keeps the latest event of its type on the bus, so a subscriber
 * registering after the reply still receives it. The dispatch callbacks it overrides do nothing.
 */
package pl.welrira.roger.handlers;

import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.DispatchClient;
import com.welrira.net.protocol.response.ErrorResponse;
import com.welrira.net.protocol.response.cb.CBUserProfileResponse;

import org.greenrobot.eventbus.EventBus;

import pl.welrira.roger.eventbus.EventBusFactory;
import pl.welrira.roger.eventbus.LoadUserProfileResponseEvent;

public class LoadUserProfileResponseHandler extends
		ConnectionAwareResponseHandler implements DispatchClient {

	/**
	 * Taken from the factory, so it is the same bus other code gets for COMMUNICATION_BUS.
	 */
	public final EventBus eventBus = EventBusFactory
			.get(EventBusFactory.COMMUNICATION_BUS);

	@Override
	public void onServerNotAvailable() {
		LoadUserProfileResponseEvent event = new LoadUserProfileResponseEvent();
		event.setServerNotAvailable();
		// Each outcome builds a new event, and the sticky post replaces any earlier one of this
		// type.
		eventBus.postSticky(event);
	}

	@Override
	public void onResponseReceived(DataPacket packet) {
		// Packets of other types post no event, so subscribers receive nothing for them.
		if (packet instanceof ErrorResponse) {
			LoadUserProfileResponseEvent event = new LoadUserProfileResponseEvent();
			event.setErrorResponse((ErrorResponse) packet);
			eventBus.postSticky(event);
		} else if (packet instanceof CBUserProfileResponse) {
			LoadUserProfileResponseEvent event = new LoadUserProfileResponseEvent();
			event.setResponse((CBUserProfileResponse) packet);
			eventBus.postSticky(event);
		}
	}

	@Override
	public void onRequestCompleted(DataPacket request) {
		// do nothing.
	}

	@Override
	public void onRequestDispatched(DataPacket request) {
		// do nothing.
	}

	@Override
	public void onPacketBroken() {
		// do nothing.

	}

	@Override
	public void onRequestCanceled(DataPacket request) {
		// do nothing.

	}

	@Override
	public void onRequestError(DataPacket request) {
		// do nothing.

	}

	@Override
	public void onConnectionLost() {
		LoadUserProfileResponseEvent event = new LoadUserProfileResponseEvent();
		event.setConnectionLost();
		eventBus.postSticky(event);
	}

}
