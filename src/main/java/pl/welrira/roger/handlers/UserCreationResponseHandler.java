/*
 * Completes new-user creation when the server replies. On success it saves the returned
 * identifier, certificate and nickname in UserCredentialsStore, sets the account type, tells
 * CommunicationService the user is logged in and then notifies the listener with the nick-change
 * permission, nickname and welcome message. Errors, connection loss and server unavailability go
 * straight to the matching listener callbacks without touching the store. The listener starts as
 * NULL_INSTANCE, and setResponseListener maps null back to it, so notifications need no null
 * check.
 */
package pl.welrira.roger.handlers;

import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.DispatchClient;
import com.welrira.net.protocol.response.ErrorResponse;
import com.welrira.net.protocol.response.cb.CBUserCreationResponse;

import pl.welrira.roger.model.stores.UserCredentialsStore;
import pl.welrira.roger.services.CommunicationService;

import unnamed.NullResponseListener;
/**
 * Zarządza wysyłaniem i odbieraniem wiadomości odnośnie tworzenia nowego użytkownika.
 */
public class UserCreationResponseHandler extends ConnectionAwareResponseHandler implements DispatchClient {

    /**
     * Replaced through setResponseListener; holds the null instance until a real listener is set
     * or after null is passed.
     */
    public UserCreationResponseHandler.ResponseListener responseListener = UserCreationResponseHandler.ResponseListener.NULL_INSTANCE;

    /**
     * Written only on a successful creation reply; error and connection callbacks leave it
     * unchanged.
     */
    public final UserCredentialsStore userCredentialsStore;

    public UserCreationResponseHandler(UserCredentialsStore userCredentialsStore) {
        this.userCredentialsStore = userCredentialsStore;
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
        responseListener.onUserCreationServersUnavailable();
    }

    @Override
    public void onConnectionLost() {
        responseListener.onUserCreationConnectionLost();
    }

    @Override
    public void onResponseReceived(DataPacket response) {

        // Errors are forwarded without storing anything; only a CBUserCreationResponse changes
        // stored credentials.
        if (response instanceof ErrorResponse) {

            ErrorResponse errorResponse = (ErrorResponse)response;

            responseListener.onUserCreationError(errorResponse);

        } else if (response instanceof CBUserCreationResponse) {

            CBUserCreationResponse userCreationResponse = (CBUserCreationResponse) response;

            String identifier = userCreationResponse.getIdentifier();
            String certificate = userCreationResponse.getCertificate();
            String nickname = userCreationResponse.getNickname();

            // Storing comes first, so by the time notifyUserLogged and the listener run, the new
            // credentials are already in the store.
            userCredentialsStore.create(identifier, null, certificate, nickname);

            userCredentialsStore.setAccountType(userCreationResponse.getAccountType());

            // Called after both store updates, so the logged-in notice follows a complete
            // credential record including the account type.
            CommunicationService.notifyUserLogged();

            // The listener is told last; its nickname argument is read from the response again and
            // matches the value just stored.
            responseListener.onUserCreationSuccess(userCreationResponse.isCanChangeNick(), userCreationResponse.getNickname(), userCreationResponse.getWelcomeMessage());

        }

    }

    @SuppressWarnings("UnusedDeclaration")
    public void setResponseListener(UserCreationResponseHandler.ResponseListener nicknameChangeResponseListener) {

        // Null restores the null instance, so a screen can detach itself without later callbacks
        // failing.
        if (nicknameChangeResponseListener == null) {

            this.responseListener = UserCreationResponseHandler.ResponseListener.NULL_INSTANCE;

        } else {

            this.responseListener = nicknameChangeResponseListener;

        }

    }

    public interface ResponseListener {
        public static final UserCreationResponseHandler.ResponseListener NULL_INSTANCE = new NullResponseListener();


        void onUserCreationConnectionLost();


        void onUserCreationError(ErrorResponse errorResponse);


        void onUserCreationServersUnavailable();


        void onUserCreationSuccess(boolean canChangeNick, String nick, String welcomeInfo);

    }
}
