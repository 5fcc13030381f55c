package pl.welrira.roger.handlers;

import com.welrira.net.protocol.response.ErrorResponse;

import unnamed.NullResponseListener;

/**
 * Outcome callbacks for a speed limit report. The success callback receives the server's message,
 * which may be null.
 */
public interface SpeedLimitReportResponseHandler$ResponseListener {
    /**
     * Shared no-op listener used when none is attached.
     */
    public static final SpeedLimitReportResponseHandler$ResponseListener NULL_INSTANCE = new NullResponseListener();

    public void onSpeedLimitReportConnectionLost();

    public void onSpeedLimitReportError(ErrorResponse errorResponse);

    public void onSpeedLimitReportServersUnavailable();

    public void onSpeedLimitReportSuccess(String message);

}
