package pl.tellezo.android.utils.logger;

/**
 * Facility used for logging events.
 *
 * To change the implementation used by {@linkplain L} call {@linkplain L#setLogger(Logger)}.
 */
@SuppressWarnings("UnnecessaryInterfaceModifier")
public interface Logger {
    /**
     * Logs debug message.
     */
    public void d(String tag, String format, Object... arguments);
    /**
     * Logs error message.
     */
    public void e(String tag, String format, Object... arguments);
    /**
     * Logs information message.
     */
    public void i(String tag, String format, Object... arguments);
    /**
     * Logs warning message.
     */
    public void w(String tag, String format, Object... arguments);
    /**
     * Logs debug message.
     */
    public void d(String tag, Throwable throwable, String format, Object... arguments);
    /**
     * Logs error message.
     */
    public void e(String tag, Throwable throwable, String format, Object... arguments);
    /**
     * Logs information message.
     */
    public void i(String tag, Throwable throwable, String format, Object... arguments);
    /**
     * Logs warning message.
     */
    public void w(String tag, Throwable throwable, String format, Object... arguments);
    /**
     * Logs warning message.
     */
    public void w(String tag, Throwable throwable);
}
