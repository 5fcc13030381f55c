/*
 * Publishes the result of an email confirmation request as an EmailConfirmResponseEvent, posted
 * sticky on the bus from EventBusFactory.get(2). Every outcome creates a new event: server
 * unavailability and connection loss set a status flag, an ErrorResponse is attached as the error,
 * and a CBSendEmailConfirmResponse as the response. Because the posts are sticky, a screen that
 * subscribes after the reply still gets the latest one. Lifecycle callbacks such as dispatch and
 * cancel are left empty.
 */
package pl.welrira.roger.handlers;

import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.DispatchClient;
import com.welrira.net.protocol.response.ErrorResponse;
import com.welrira.net.protocol.response.cb.CBSendEmailConfirmResponse;

import org.greenrobot.eventbus.EventBus;

import pl.welrira.roger.eventbus.EmailConfirmResponseEvent;
import pl.welrira.roger.eventbus.EventBusFactory;
import pl.welrira.roger.eventbus.ServerResponseEvent;

public class SendEmailConfirmHandler extends ConnectionAwareResponseHandler implements DispatchClient {

    public final EventBus eventBus;

    public SendEmailConfirmHandler() {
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
        ServerResponseEvent<CBSendEmailConfirmResponse> event = new EmailConfirmResponseEvent();
        event.setServerNotAvailable();
        // The bus retains only the newest sticky event of this class, so a second outcome
        // overwrites the first for late subscribers.
        eventBus.postSticky(event);
    }

    @Override
    public void onConnectionLost() {
        ServerResponseEvent<CBSendEmailConfirmResponse> event = new EmailConfirmResponseEvent();
        event.setConnectionLost();
        eventBus.postSticky(event);
    }

    @Override
    public void onResponseReceived(DataPacket response) {

        // Replies that are neither an error nor the confirm response are ignored and post nothing.
        if (response instanceof ErrorResponse) {
            ServerResponseEvent<CBSendEmailConfirmResponse> event = new EmailConfirmResponseEvent();
            event.setErrorResponse((ErrorResponse)response);
            eventBus.postSticky(event);
        } else if (response instanceof CBSendEmailConfirmResponse) {
            ServerResponseEvent<CBSendEmailConfirmResponse> event = new EmailConfirmResponseEvent();
            event.setResponse((CBSendEmailConfirmResponse)response);
            eventBus.postSticky(event);
        }

    }

}
