/*
 * A null-object listener for eleven response handlers at once. Every method is empty, so a handler
 * can call its listener without checking for null. Every outcome has no effect: success, error,
 * lost connection or unavailable servers.
 */
package unnamed;

import com.welrira.net.protocol.response.ErrorResponse;
import com.welrira.net.protocol.response.PublishOnFacebookResponse;
import com.welrira.net.protocol.response.UserStatsAndRankingConfigResponse;
import com.welrira.net.protocol.response.cb.CBNotificationTrackerResponse;
import com.welrira.net.protocol.response.cb.CBPublishOnFacebookResponse;
import com.welrira.net.protocol.response.cb.CBStoreGcmResponse;
import com.welrira.net.protocol.response.cb.CBUserRankingResponse;
import com.welrira.net.protocol.response.cb.CBUserStatsResponse;

import pl.welrira.roger.handlers.FacebookIdentifierResponseHandler;
import pl.welrira.roger.handlers.FacebookPublishResponseHandler;
import pl.welrira.roger.handlers.GcmNotificationTrackerHandler;
import pl.welrira.roger.handlers.GcmStoreResponseHandler;
import pl.welrira.roger.handlers.NicknameChangeResponseHandler;
import pl.welrira.roger.handlers.RecoverPasswordResponseHandler;
import pl.welrira.roger.handlers.SpeedLimitReportResponseHandler;
import pl.welrira.roger.handlers.UserCreationResponseHandler;
import pl.welrira.roger.handlers.UserRankingResponseHandler;
import pl.welrira.roger.handlers.UserStatsAndRankingConfigRequestHandler;
import pl.welrira.roger.handlers.UserStatsResponseHandler;

/**
 * The handlers' listener while none is set (each handler's ResponseListener.NULL_INSTANCE): every
 * callback does nothing, so a response that arrives after its screen is gone is dropped.
 */
public final class NullResponseListener implements FacebookIdentifierResponseHandler.ResponseListener,
        FacebookPublishResponseHandler.ResponseListener, GcmNotificationTrackerHandler.ResponseListener,
        GcmStoreResponseHandler.ResponseListener, NicknameChangeResponseHandler.ResponseListener,
        RecoverPasswordResponseHandler.ResponseListener, SpeedLimitReportResponseHandler.ResponseListener,
        UserCreationResponseHandler.ResponseListener, UserRankingResponseHandler.ResponseListener,
        UserStatsAndRankingConfigRequestHandler.ResponseListener, UserStatsResponseHandler.ResponseListener {

    /**
     * All four outcomes of the identifier request are ignored, the error response included.
     */
    @Override public void onFacebookIdentifierConnectionLost() { }
    @Override public void onFacebookIdentifierServersUnavailable() { }
    @Override public void onFacebookIdentifierSuccess() { }
    @Override public void onFacebookIdentifierError(ErrorResponse errorResponse) { }

    @Override public void onFacebookPublishConnectionLost() { }
    @Override public void onFacebookPublishServersUnavailable() { }
    /**
     * There are two success overloads, one for each response class. Both are empty, so either
     * response is dropped.
     */
    @Override public void onFacebookPublishSuccess(PublishOnFacebookResponse response) { }
    @Override public void onFacebookPublishSuccess(CBPublishOnFacebookResponse response) { }
    @Override public void onFacebookPublishError(ErrorResponse errorResponse) { }

    /**
     * The tracker handler and the store handler each have a single onResponseReceived overload,
     * told apart only by the parameter type.
     */
    @Override public void onResponseReceived(CBNotificationTrackerResponse response) { }

    @Override public void onResponseReceived(CBStoreGcmResponse response) { }

    /**
     * All four outcomes of a nickname change are ignored, so the nickname is left as it was with
     * nothing shown.
     */
    @Override public void onNicknameChangeConnectionLost() { }
    @Override public void onNicknameChangeError(ErrorResponse errorResponse) { }
    @Override public void onNicknameChangeServersUnavailable() { }
    @Override public void onNicknameChangeSuccess() { }

    /**
     * All outcomes of password recovery are ignored, including the error response.
     */
    @Override public void onRecoverPasswordConnectionLost() { }
    @Override public void onRecoverPasswordError(ErrorResponse errorResponse) { }
    @Override public void onRecoverPasswordServersUnavailable() { }
    @Override public void onRecoverPasswordSuccess() { }

    @Override public void onSpeedLimitReportConnectionLost() { }
    @Override public void onSpeedLimitReportError(ErrorResponse errorResponse) { }
    @Override public void onSpeedLimitReportServersUnavailable() { }
    /**
     * The success message is discarded, so no text reaches the screen.
     */
    @Override public void onSpeedLimitReportSuccess(String message) { }

    @Override public void onUserCreationConnectionLost() { }
    @Override public void onUserCreationError(ErrorResponse errorResponse) { }
    @Override public void onUserCreationServersUnavailable() { }
    /**
     * The creation result, including the nickname, whether it may change, and welcomeInfo, goes
     * unused.
     */
    @Override public void onUserCreationSuccess(boolean canChangeNick, String nick, String welcomeInfo) { }

    /**
     * The ranking response and its failures are dropped.
     */
    @Override public void onUserRankingConnectionLost() { }
    @Override public void onUserRankingError(ErrorResponse errorResponse) { }
    @Override public void onUserRankingServersUnavailable() { }
    @Override public void onUserRankingSuccess(CBUserRankingResponse response) { }

    /**
     * The config for stats and ranking is dropped on success as well as on failure.
     */
    @Override public void onUserStatsAndRankingConfigConnectionLost() { }
    @Override public void onUserStatsAndRankingConfigError(ErrorResponse response) { }
    @Override public void onUserStatsAndRankingConfigServersUnavailable() { }
    @Override public void onUserStatsAndRankingConfigSuccess(UserStatsAndRankingConfigResponse response) { }

    /**
     * The stats response is dropped, and so are the stats failures.
     */
    @Override public void onUserStatsConnectionLost() { }
    @Override public void onUserStatsError(ErrorResponse response) { }
    @Override public void onUserStatsServersUnavailable() { }
    @Override public void onUserStatsSuccess(CBUserStatsResponse response) { }
}
