package pl.welrira.roger.handlers;

import com.welrira.net.protocol.response.ErrorResponse;
import com.welrira.net.protocol.response.cb.CBUserRankingResponse;

import unnamed.NullResponseListener;

/**
 * Outcome callbacks for a user ranking request. Success passes the full CBUserRankingResponse.
 */
public interface UserRankingResponseHandler$ResponseListener {
    /**
     * Shared no-op listener used when none is attached.
     */
    public static final UserRankingResponseHandler$ResponseListener NULL_INSTANCE = new NullResponseListener();

    public void onUserRankingConnectionLost();

    public void onUserRankingError(ErrorResponse errorResponse);

    public void onUserRankingServersUnavailable();

    public void onUserRankingSuccess(CBUserRankingResponse response);

}
