/*
 * Turns server replies to the identifier request into calls on one listener. An error packet goes
 * to onFacebookIdentifierError, either of two success response types goes to
 * onFacebookIdentifierSuccess, and the two transport failures each have their own callback. The
 * dispatch callbacks it overrides do nothing. setResponseListener swaps null for NULL_INSTANCE, so
 * the callbacks need no null checks.
 */
package pl.welrira.roger.handlers;

import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.DispatchClient;
import com.welrira.net.protocol.response.ErrorResponse;
import com.welrira.net.protocol.response.SetFacebookIdentifierResponse;
import com.welrira.net.protocol.response.cb.CBSetFacebookIdentifierResponse;

import unnamed.NullResponseListener;

public class FacebookIdentifierResponseHandler extends ConnectionAwareResponseHandler implements DispatchClient {

	public interface ResponseListener {
		/**
		 * Default listener used in place of null.
		 */
		static final ResponseListener NULL_INSTANCE = new NullResponseListener();

		void onFacebookIdentifierConnectionLost();

		void onFacebookIdentifierServersUnavailable();

		void onFacebookIdentifierSuccess();

		void onFacebookIdentifierError(ErrorResponse errorResponse);
	}

	/**
	 * Starts as NULL_INSTANCE, so a response that arrives before any listener is set does not
	 * throw.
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
		// ErrorResponse is tested first; packets of any other unlisted type are dropped without a
		// callback.
		if (response instanceof ErrorResponse) {
			responseListener.onFacebookIdentifierError((ErrorResponse) response);
		} else if (response instanceof SetFacebookIdentifierResponse || response instanceof CBSetFacebookIdentifierResponse) {
			responseListener.onFacebookIdentifierSuccess();
		}
	}

	@Override
	public void onServerNotAvailable() {
		responseListener.onFacebookIdentifierServersUnavailable();
	}

	@Override
	public void onConnectionLost() {
		responseListener.onFacebookIdentifierConnectionLost();
	}

	/**
	 * Passing null detaches the current listener by reverting to NULL_INSTANCE.
	 */
	public void setResponseListener(ResponseListener responseListener) {
		if (responseListener == null) {
			this.responseListener = ResponseListener.NULL_INSTANCE;
		} else {
			this.responseListener = responseListener;
		}
	}
}
