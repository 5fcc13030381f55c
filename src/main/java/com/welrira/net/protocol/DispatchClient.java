/*
 * Callbacks a caller receives as a dispatched request completes, fails, goes out or is canceled.
 */
package com.welrira.net.protocol;

public interface DispatchClient {
	void onRequestCompleted(DataPacket resp);
	void onRequestError(DataPacket req);
	void onRequestDispatched(DataPacket req);
	void onRequestCanceled(DataPacket req);
}
