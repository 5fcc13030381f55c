/*
 * Relays the outcome of a nickname change request to a single ResponseListener. Server
 * unavailability and connection loss each map to their own callback. An ErrorResponse is handed to
 * the error callback as is, and a CBNicknameChangeResponse signals success without passing any
 * data. The dispatch lifecycle callbacks do nothing. The listener starts as the shared
 * NULL_INSTANCE, so callbacks arriving before a listener is set still have a target.
 */
package pl.welrira.roger.handlers;

import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.DispatchClient;
import com.welrira.net.protocol.response.ErrorResponse;
import com.welrira.net.protocol.response.cb.CBNicknameChangeResponse;

import unnamed.NullResponseListener;
/**
 * Zarządza wysyłaniem i odbieraniem wiadomości nazwa użytkownika.
 */
public class NicknameChangeResponseHandler extends ConnectionAwareResponseHandler implements DispatchClient {

    /**
     * Starts as NULL_INSTANCE, and setResponseListener stores that instance instead of null, so
     * the notifying methods call it without a null check.
     */
    public NicknameChangeResponseHandler.ResponseListener responseListener = NicknameChangeResponseHandler.ResponseListener.NULL_INSTANCE;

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
        responseListener.onNicknameChangeServersUnavailable();
    }

    @Override
    public void onConnectionLost() {
        responseListener.onNicknameChangeConnectionLost();
    }

    @Override
    public void onResponseReceived(DataPacket response) {

        // ErrorResponse is checked first; a packet of neither type is dropped without any
        // callback.
        if (response instanceof ErrorResponse) {

            ErrorResponse errorResponse = (ErrorResponse) response;

            responseListener.onNicknameChangeError(errorResponse);

        } else if (response instanceof CBNicknameChangeResponse) {

            responseListener.onNicknameChangeSuccess();

        }

    }

    @SuppressWarnings("UnusedDeclaration")
    public void setResponseListener(NicknameChangeResponseHandler.ResponseListener nicknameChangeResponseListener) {

        // Passing null detaches the current listener by restoring the null instance rather than
        // storing null.
        if (nicknameChangeResponseListener == null) {

            this.responseListener = NicknameChangeResponseHandler.ResponseListener.NULL_INSTANCE;

        } else {

            this.responseListener = nicknameChangeResponseListener;

        }

    }

    public interface ResponseListener {
        public static final NicknameChangeResponseHandler.ResponseListener NULL_INSTANCE = new NullResponseListener();


        void onNicknameChangeConnectionLost();

        void onNicknameChangeError(ErrorResponse errorResponse);

        void onNicknameChangeServersUnavailable();

        void onNicknameChangeSuccess();

    }
}
