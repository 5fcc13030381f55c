/*
 * Reports the result of a password recovery request to one ResponseListener. Connection loss and
 * server unavailability each reach their own callback. An ErrorResponse is forwarded to the error
 * callback, and a CBResetPasswordResponse triggers the success callback with no data. Dispatch,
 * completion, cancel, error and broken-packet callbacks are empty. The listener field begins as
 * NULL_INSTANCE, so every callback has a receiver even if none was registered.
 */
package pl.welrira.roger.handlers;

import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.DispatchClient;
import com.welrira.net.protocol.response.ErrorResponse;
import com.welrira.net.protocol.response.cb.CBResetPasswordResponse;

import unnamed.NullResponseListener;
public class RecoverPasswordResponseHandler extends ConnectionAwareResponseHandler implements DispatchClient {

    /**
     * Kept non-null through setResponseListener, which maps null to NULL_INSTANCE; the notifying
     * methods rely on that.
     */
    public RecoverPasswordResponseHandler.ResponseListener responseListener = RecoverPasswordResponseHandler.ResponseListener.NULL_INSTANCE;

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
        responseListener.onRecoverPasswordServersUnavailable();
    }

    @Override
    public void onConnectionLost() {
        responseListener.onRecoverPasswordConnectionLost();
    }

    @Override
    public void onResponseReceived(DataPacket response) {

        // Only these two packet types produce a callback; any other response is silently ignored.
        if (response instanceof ErrorResponse) {

            ErrorResponse errorResponse = (ErrorResponse) response;

            responseListener.onRecoverPasswordError(errorResponse);

        } else if (response instanceof CBResetPasswordResponse) {

            responseListener.onRecoverPasswordSuccess();

        }

    }

    @SuppressWarnings("UnusedDeclaration")
    public void setResponseListener(RecoverPasswordResponseHandler.ResponseListener responseListener) {

        // A null argument unregisters the caller by falling back to the null instance, so later
        // callbacks go nowhere instead of failing.
        if (responseListener == null) {

            this.responseListener = RecoverPasswordResponseHandler.ResponseListener.NULL_INSTANCE;

        } else {

            this.responseListener = responseListener;

        }

    }

    public interface ResponseListener {
        public static final RecoverPasswordResponseHandler.ResponseListener NULL_INSTANCE = new NullResponseListener();

        public void onRecoverPasswordConnectionLost();

        public void onRecoverPasswordError(ErrorResponse errorResponse);

        public void onRecoverPasswordServersUnavailable();

        public void onRecoverPasswordSuccess();

    }
}
