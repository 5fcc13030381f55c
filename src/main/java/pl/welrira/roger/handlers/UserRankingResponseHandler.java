/*
 * Passes the result of a user ranking request to one ResponseListener. An ErrorResponse goes to
 * the error callback, and a CBUserRankingResponse is handed whole to the success callback, so the
 * listener reads the ranking details itself. Connection loss and server unavailability map to
 * separate callbacks, while the dispatch lifecycle methods are empty. The listener defaults to
 * NULL_INSTANCE and setResponseListener keeps it from being null, so callbacks run safely with
 * nothing registered.
 */
package pl.welrira.roger.handlers;

import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.DispatchClient;
import com.welrira.net.protocol.response.ErrorResponse;
import com.welrira.net.protocol.response.cb.CBUserRankingResponse;

import unnamed.NullResponseListener;
/**
 * Zarządza wysyłaniem i odbieraniem wiadomości o punktach użytkownika.
 */
public class UserRankingResponseHandler extends ConnectionAwareResponseHandler implements DispatchClient {

    /**
     * Defaults to the null instance; setResponseListener replaces it, mapping null back to that
     * default.
     */
    public UserRankingResponseHandler.ResponseListener responseListener = UserRankingResponseHandler.ResponseListener.NULL_INSTANCE;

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
        responseListener.onUserRankingServersUnavailable();
    }

    @Override
    public void onConnectionLost() {
        responseListener.onUserRankingConnectionLost();
    }

    @Override
    public void onResponseReceived(DataPacket response) {

        // The error check comes first; packets of any other type produce no callback.
        if (response instanceof ErrorResponse) {

            ErrorResponse errorResponse = (ErrorResponse) response;

            responseListener.onUserRankingError(errorResponse);

        } else if (response instanceof CBUserRankingResponse) {

            CBUserRankingResponse responseDetails = (CBUserRankingResponse) response;

            // The same response object received from the connection is passed on, not a copy or
            // extracted fields.
            responseListener.onUserRankingSuccess(responseDetails);

        }

    }

    @SuppressWarnings("UnusedDeclaration")
    public void setResponseListener(UserRankingResponseHandler.ResponseListener responseListener) {

        // A null argument unregisters the current listener by reinstating the null instance
        // instead of storing null.
        if (responseListener == null) {

            this.responseListener = UserRankingResponseHandler.ResponseListener.NULL_INSTANCE;

        } else {

            this.responseListener = responseListener;

        }

    }

    public interface ResponseListener {
        public static final UserRankingResponseHandler.ResponseListener NULL_INSTANCE = new NullResponseListener();

        public void onUserRankingConnectionLost();

        public void onUserRankingError(ErrorResponse errorResponse);

        public void onUserRankingServersUnavailable();

        public void onUserRankingSuccess(CBUserRankingResponse response);

    }
}
