package pl.welrira.roger.handlers;

import com.welrira.net.protocol.response.ErrorResponse;

import unnamed.NullResponseListener;

/**
 * Outcome callbacks for creating a user. On success the callback receives whether the nick may be
 * changed, the nick, and the welcome text.
 */
public interface UserCreationResponseHandler$ResponseListener {
    /**
     * Shared no-op listener used when none is attached.
     */
    public static final UserCreationResponseHandler$ResponseListener NULL_INSTANCE = new NullResponseListener();

    
    void onUserCreationConnectionLost();

    
    void onUserCreationError(ErrorResponse errorResponse);

    
    void onUserCreationServersUnavailable();

    
    void onUserCreationSuccess(boolean canChangeNick, String nick, String welcomeInfo);

}
