/*
 * Turns server replies to a publish request into calls on one listener. An error packet goes to
 * onFacebookPublishError, and each of two success response types goes to its own
 * onFacebookPublishSuccess overload with the typed packet. Any other packet is also reported as an
 * error, with null. The transport failures map to their own callbacks, and the dispatch callbacks
 * it overrides do nothing.
 */
package pl.welrira.roger.handlers;

import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.DispatchClient;
import com.welrira.net.protocol.response.ErrorResponse;
import com.welrira.net.protocol.response.PublishOnFacebookResponse;
import com.welrira.net.protocol.response.cb.CBPublishOnFacebookResponse;

import unnamed.NullResponseListener;

public class FacebookPublishResponseHandler extends ConnectionAwareResponseHandler implements DispatchClient {

	public interface ResponseListener {
		static final ResponseListener NULL_INSTANCE = new NullResponseListener();

		void onFacebookPublishConnectionLost();

		void onFacebookPublishServersUnavailable();

		void onFacebookPublishSuccess(PublishOnFacebookResponse response);
		
		void onFacebookPublishSuccess(CBPublishOnFacebookResponse response);

		void onFacebookPublishError(ErrorResponse errorResponse);
	}

	/**
	 * Starts as NULL_INSTANCE, so replies before setResponseListener is called do not throw.
	 */
	public ResponseListener responseListener = ResponseListener.NULL_INSTANCE;

	@Override
	public void onRequestDispatched(DataPacket request) {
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
	public void onPacketBroken() {
		// do nothing.		
	}

	@Override
	public void onRequestCompleted(DataPacket request) {
		// do nothing.		
	}

	@Override
	public void onResponseReceived(DataPacket response) {
		if (response instanceof ErrorResponse) {
			responseListener.onFacebookPublishError((ErrorResponse) response);
		} else if (response instanceof CBPublishOnFacebookResponse) {
			responseListener.onFacebookPublishSuccess((CBPublishOnFacebookResponse)response);
		} else if (response instanceof PublishOnFacebookResponse) {
			responseListener.onFacebookPublishSuccess((PublishOnFacebookResponse)response);
		} else {
			// Unknown packet types are reported as an error with a null ErrorResponse, so
			// listeners must accept null here.
			responseListener.onFacebookPublishError(null);
		}
	}

	@Override
	public void onServerNotAvailable() {
		responseListener.onFacebookPublishServersUnavailable();
	}

	@Override
	public void onConnectionLost() {
		responseListener.onFacebookPublishConnectionLost();
	}

	/**
	 * Null falls back to NULL_INSTANCE, keeping responseListener usable without null checks.
	 */
	public void setResponseListener(ResponseListener responseListener) {
		if (responseListener == null) {
			this.responseListener = ResponseListener.NULL_INSTANCE;
		} else {
			this.responseListener = responseListener;
		}
	}
}
