/*
 * Applies the same dispatch pattern to the user stats request. ErrorResponse and
 * CBUserStatsResponse packets go to the matching listener method, connection loss and unavailable
 * servers are reported, and the remaining request lifecycle events are ignored. The listener
 * defaults to a shared null object, which setResponseListener also uses in place of null.
 */
package pl.welrira.roger.handlers;

import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.DispatchClient;
import com.welrira.net.protocol.response.ErrorResponse;
import com.welrira.net.protocol.response.cb.CBUserStatsResponse;

import unnamed.NullResponseListener;

public class UserStatsResponseHandler extends ConnectionAwareResponseHandler implements DispatchClient {

  public ResponseListener listener = ResponseListener.NULL_INSTANCE;

  public interface ResponseListener {

    ResponseListener NULL_INSTANCE = new NullResponseListener();

    void onUserStatsConnectionLost();

    void onUserStatsError(ErrorResponse response);

    void onUserStatsServersUnavailable();

    void onUserStatsSuccess(CBUserStatsResponse response);
  }

  @Override
  public void onConnectionLost() {
    listener.onUserStatsConnectionLost();
  }

  @Override
  public void onRequestCanceled(DataPacket request) {}

  @Override
  public void onRequestCompleted(DataPacket request) {}

  @Override
  public void onRequestDispatched(DataPacket request) {}

  @Override
  public void onRequestError(DataPacket request) {}

  @Override
  public void onResponseReceived(DataPacket response) {
    // Packets that are neither errors nor CBUserStatsResponse are dropped without any listener
    // call.
    if (response instanceof ErrorResponse)
      listener.onUserStatsError((ErrorResponse) response);
    else if (response instanceof CBUserStatsResponse) {
      CBUserStatsResponse statsResponse = (CBUserStatsResponse) response;
      listener.onUserStatsSuccess(statsResponse);
    }
  }

  @Override
  public void onPacketBroken() { }

  @Override
  public void onServerNotAvailable() {
    listener.onUserStatsServersUnavailable();
  }

  public void setResponseListener(ResponseListener listener) {
    // Null maps to NULL_INSTANCE so the forwarding methods above always have an object to call.
    if (listener == null)
      this.listener = ResponseListener.NULL_INSTANCE;
    else
      this.listener = listener;
  }
}
