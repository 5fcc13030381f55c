package pl.welrira.roger.handlers;

import com.welrira.net.protocol.response.ErrorResponse;

import unnamed.NullResponseListener;

/**
 * Outcome callbacks for a password recovery request, one per result the handler distinguishes.
 */
public interface RecoverPasswordResponseHandler$ResponseListener {
    /**
     * Shared no-op listener used when none is attached.
     */
    public static final RecoverPasswordResponseHandler$ResponseListener NULL_INSTANCE = new NullResponseListener();

    public void onRecoverPasswordConnectionLost();

    public void onRecoverPasswordError(ErrorResponse errorResponse);

    public void onRecoverPasswordServersUnavailable();

    public void onRecoverPasswordSuccess();

}
