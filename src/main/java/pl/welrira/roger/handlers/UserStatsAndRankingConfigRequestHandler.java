/*
 * Turns network callbacks for the user stats and ranking config request into calls on one
 * replaceable listener. Error responses and config responses are routed by their runtime type,
 * connection loss and unavailable servers get their own listener calls, and dispatch, cancel,
 * completion, request error and broken packet events are ignored. The listener starts as a shared
 * null object, and setResponseListener maps null back to it so the forwarding methods have a
 * target.
 */
package pl.welrira.roger.handlers;

import com.welrira.net.protocol.DataPacket;
import com.welrira.net.protocol.DispatchClient;
import com.welrira.net.protocol.response.ErrorResponse;
import com.welrira.net.protocol.response.UserStatsAndRankingConfigResponse;

import unnamed.NullResponseListener;

public class UserStatsAndRankingConfigRequestHandler extends ConnectionAwareResponseHandler implements DispatchClient {

  public ResponseListener listener = ResponseListener.NULL_INSTANCE;

  public interface ResponseListener {

    ResponseListener NULL_INSTANCE = new NullResponseListener();

    void onUserStatsAndRankingConfigConnectionLost();

    void onUserStatsAndRankingConfigError(ErrorResponse response);

    void onUserStatsAndRankingConfigServersUnavailable();

    void onUserStatsAndRankingConfigSuccess(UserStatsAndRankingConfigResponse response);
  }

  @Override
  public void onConnectionLost() {
    listener.onUserStatsAndRankingConfigConnectionLost();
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
    // ErrorResponse is checked first; a response of any other type reaches no listener method and
    // is dropped silently.
    if (response instanceof ErrorResponse)
      listener.onUserStatsAndRankingConfigError((ErrorResponse) response);
    else if (response instanceof UserStatsAndRankingConfigResponse) {
      UserStatsAndRankingConfigResponse statsResponse = (UserStatsAndRankingConfigResponse) response;
      listener.onUserStatsAndRankingConfigSuccess(statsResponse);
    }
  }

  @Override
  public void onPacketBroken() { }

  @Override
  public void onServerNotAvailable() {
    listener.onUserStatsAndRankingConfigServersUnavailable();
  }

  public void setResponseListener(ResponseListener listener) {
    // Passing null restores the shared null object instead of storing null.
    if (listener == null)
      this.listener = ResponseListener.NULL_INSTANCE;
    else
      this.listener = listener;
  }
}
