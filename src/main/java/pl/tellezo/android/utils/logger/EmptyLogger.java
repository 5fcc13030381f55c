/*
 * Discards every log call, including format strings and throwables, without formatting them;
 * passing it to L.setLogger silences L's output.
 */
package pl.tellezo.android.utils.logger;

/**
 * Nothing is logged.
 */
public class EmptyLogger implements Logger {
    /**
     * Arguments are never read, so a format string that does not match its arguments raises no
     * error here.
     */
    @Override
    public void d(String tag, String format, Object... arguments) {
        // nothing
    }

    @Override
    public void e(String tag, String format, Object... arguments) {
        // nothing
    }

    @Override
    public void i(String tag, String format, Object... arguments) {
        // nothing
    }

    @Override
    public void w(String tag, String format, Object... arguments) {
        // nothing
    }

    @Override
    public void d(String tag, Throwable throwable, String format, Object... arguments) {
        // nothing
    }

    @Override
    public void e(String tag, Throwable throwable, String format, Object... arguments) {
        // nothing
    }

    @Override
    public void i(String tag, Throwable throwable, String format, Object... arguments) {
        // nothing
    }

    /**
     * Unlike DefaultLogger, which forwards to Log.w, this overload also drops the throwable, so no
     * stack trace is written.
     */
    @Override
    public void w(String tag, Throwable throwable) {
        // nothing
    }

    @Override
    public void w(String tag, Throwable throwable, String format, Object... arguments) {
        // nothing
    }
}
