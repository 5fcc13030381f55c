package pl.welrira.roger.handlers;

import com.welrira.net.protocol.response.ErrorResponse;

import unnamed.NullResponseListener;

/**
 * Callbacks for the outcome of a nickname change. Exactly one of them fires per outcome the
 * handler recognises.
 */
public interface NicknameChangeResponseHandler$ResponseListener {
    /**
     * No-op default used whenever no listener is attached.
     */
    public static final NicknameChangeResponseHandler$ResponseListener NULL_INSTANCE = new NullResponseListener();

    
    void onNicknameChangeConnectionLost();

    void onNicknameChangeError(ErrorResponse errorResponse);

    void onNicknameChangeServersUnavailable();

    void onNicknameChangeSuccess();

}
