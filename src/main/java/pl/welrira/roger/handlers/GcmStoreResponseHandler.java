/*
 * Forwards only GCM store responses to a listener; any other packet, including an error response,
 * is dropped. The transport failure callbacks and the dispatch callbacks it overrides do nothing,
 * so failures never reach the listener.
 */
package pl.welrira.roger.handlers;

import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.DispatchClient;
import com.welrira.net.protocol.response.cb.CBStoreGcmResponse;

import unnamed.NullResponseListener;

public class GcmStoreResponseHandler extends ConnectionAwareResponseHandler implements DispatchClient {

	public interface ResponseListener {

		/**
		 * Default listener used in place of null.
		 */
		static final ResponseListener NULL_INSTANCE = new NullResponseListener();

		void onResponseReceived(CBStoreGcmResponse response);

	}

	/**
	 * Starts as NULL_INSTANCE, so a reply before a listener is set does not throw.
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
	public void onRequestCompleted(DataPacket request) {
		// do nothing.		
	}

	@Override
	public void onResponseReceived(DataPacket dataPacket) {
		// Only the store response type is passed on, already cast for the listener.
		if (dataPacket instanceof CBStoreGcmResponse) {
			responseListener.onResponseReceived((CBStoreGcmResponse) dataPacket);
		} else {
			// do nothing.
		}
	}

	@Override
	public void onServerNotAvailable() {

	}

	@Override
	public void onConnectionLost() {

	}

	/**
	 * Null falls back to NULL_INSTANCE, which keeps onResponseReceived free of null checks.
	 */
	public void setResponseListener(ResponseListener responseListener) {
		if (responseListener == null) {
			this.responseListener = ResponseListener.NULL_INSTANCE;
		} else {
			this.responseListener = responseListener;
		}
	}
}
