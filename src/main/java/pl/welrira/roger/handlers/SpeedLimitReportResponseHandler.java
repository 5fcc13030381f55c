/*
 * Relays the result of a speed limit report to a ResponseListener and logs each dispatch lifecycle
 * step at debug level. Server unavailability and connection loss go to their own callbacks, an
 * ErrorResponse is passed to the error callback, and a CBSpeedLimitReportResponse hands its text
 * message to the success callback. The listener begins as NULL_INSTANCE and setResponseListener
 * substitutes that instance for null, so the notifying methods call it without checks.
 */
package pl.welrira.roger.handlers;

import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.DispatchClient;
import com.welrira.net.protocol.response.ErrorResponse;
import com.welrira.net.protocol.response.ReportResponse;
import com.welrira.net.protocol.response.cb.CBSpeedLimitReportResponse;

import pl.tellezo.android.utils.logger.L;

import unnamed.NullResponseListener;
public class SpeedLimitReportResponseHandler extends ConnectionAwareResponseHandler
        implements DispatchClient {

    /**
     * Holds NULL_INSTANCE until a listener is registered, so callbacks made before then do
     * nothing.
     */
    public SpeedLimitReportResponseHandler.ResponseListener responseListener = SpeedLimitReportResponseHandler.ResponseListener.NULL_INSTANCE;

    @Override
    public void onRequestDispatched(DataPacket source) {
        // Lifecycle callbacks only write a fixed word per step to the debug log; none of them
        // notifies the listener.
        L.d("LynxDebug", "Dispatched");
    }

    @Override
    public void onRequestCompleted(DataPacket source) {
        L.d("LynxDebug", "Completed");
    }

    @Override
    public void onRequestCanceled(DataPacket source) {
        L.d("LynxDebug", "Canceled");
    }

    @Override
    public void onRequestError(DataPacket source) {
        L.d("LynxDebug", "Error");
    }

    @Override
    public void onPacketBroken() {
        L.d("LynxDebug", "Broken");
    }

    @Override
    public void onServerNotAvailable() {

        responseListener.onSpeedLimitReportServersUnavailable();
    }

    @Override
    public void onConnectionLost() {
        responseListener.onSpeedLimitReportConnectionLost();
    }

    @Override
    public void onResponseReceived(DataPacket response) {

        if (response instanceof ErrorResponse) {

            ErrorResponse errorResponse = (ErrorResponse) response;

            responseListener.onSpeedLimitReportError(errorResponse);

        } else if (response instanceof CBSpeedLimitReportResponse) {

            // Read through the ReportResponse type, which supplies getMessage; the assignment
            // compiles, so CBSpeedLimitReportResponse is a ReportResponse.
            ReportResponse speedLimitReportResponse = (CBSpeedLimitReportResponse) response;

            String message = speedLimitReportResponse.getMessage();

            // The message goes to the listener as returned, with no check for null or empty text.
            responseListener.onSpeedLimitReportSuccess(message);
        }

    }

    @SuppressWarnings("UnusedDeclaration")
    public void setResponseListener(SpeedLimitReportResponseHandler.ResponseListener responseListener) {

        // Null resets the listener to the null instance so later notifications are no-ops.
        if (responseListener == null) {
            this.responseListener = SpeedLimitReportResponseHandler.ResponseListener.NULL_INSTANCE;
        } else {
            this.responseListener = responseListener;
        }

    }

    public interface ResponseListener {
        public static final SpeedLimitReportResponseHandler.ResponseListener NULL_INSTANCE = new NullResponseListener();

        public void onSpeedLimitReportConnectionLost();

        public void onSpeedLimitReportError(ErrorResponse errorResponse);

        public void onSpeedLimitReportServersUnavailable();

        public void onSpeedLimitReportSuccess(String message);

    }
}
