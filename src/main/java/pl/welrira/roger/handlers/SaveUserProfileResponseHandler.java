/*
 * Converts the outcome of a save-profile request into a SaveUserProfileResponseEvent posted sticky
 * on the bus returned by EventBusFactory.get(2). Server unavailable, connection lost, an error
 * response and a CBUserProfileResponse each build a fresh event, mark it with the matching setter
 * and post it. Sticky posting keeps the latest event so a subscriber that registers later still
 * receives it. The dispatch lifecycle callbacks do nothing.
 */
package pl.welrira.roger.handlers;

import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.DispatchClient;
import com.welrira.net.protocol.response.ErrorResponse;
import com.welrira.net.protocol.response.cb.CBUserProfileResponse;

import org.greenrobot.eventbus.EventBus;

import pl.welrira.roger.eventbus.EventBusFactory;
import pl.welrira.roger.eventbus.SaveUserProfileResponseEvent;
import pl.welrira.roger.eventbus.ServerResponseEvent;

public class SaveUserProfileResponseHandler extends ConnectionAwareResponseHandler implements DispatchClient {

    public final EventBus eventBus;

    public SaveUserProfileResponseHandler() {
        super();

        this.eventBus = EventBusFactory.get(2);
    }

    @Override
    public void onRequestDispatched(DataPacket source) {

    }

    @Override
    public void onRequestCompleted(DataPacket source) {

    }

    @Override
    public void onRequestCanceled(DataPacket source) {

    }

    @Override
    public void onRequestError(DataPacket source) {

    }

    @Override
    public void onPacketBroken() {

    }

    @Override
    public void onServerNotAvailable() {
        ServerResponseEvent<CBUserProfileResponse> event = new SaveUserProfileResponseEvent();
        event.setServerNotAvailable();
        // postSticky keeps one sticky event per event class, so this replaces any earlier
        // save-profile outcome still held by the bus.
        eventBus.postSticky(event);
    }

    @Override
    public void onConnectionLost() {
        ServerResponseEvent<CBUserProfileResponse> event = new SaveUserProfileResponseEvent();
        event.setConnectionLost();
        eventBus.postSticky(event);
    }

    @Override
    public void onResponseReceived(DataPacket response) {

        // A response of any other type posts no event, so subscribers see no change for it.
        if (response instanceof ErrorResponse) {
            ServerResponseEvent<CBUserProfileResponse> event = new SaveUserProfileResponseEvent();
            event.setErrorResponse((ErrorResponse)response);
            eventBus.postSticky(event);
        } else if (response instanceof CBUserProfileResponse) {
            ServerResponseEvent<CBUserProfileResponse> event = new SaveUserProfileResponseEvent();
            event.setResponse((CBUserProfileResponse)response);
            eventBus.postSticky(event);
        }

    }

}
