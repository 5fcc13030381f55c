package pl.tellezo.android.utils.logger;

import android.util.Log;

/**
 * {@linkplain Logger} implementation which delegates to {@linkplain Log} and allows to specify format string.
 */
public class DefaultLogger implements Logger {

    /** Same as {@linkplain Log#d(String, String)} but with a format string. */
    @Override
    public void d(String tag, String format, Object... arguments) {
        // The format string goes through String.format, so a literal '%' in a message must be
        // written as "%%".
        Log.d(tag, String.format(format, arguments));
    }

	/** Same as {@linkplain Log#e(String, String)} but with a format string. */
    @Override
    public void e(String tag, String format, Object... arguments) {
        Log.e(tag, String.format(format, arguments));
    }

	/** Same as {@linkplain Log#i(String, String)} but with a format string. */
    @Override
    public void i(String tag, String format, Object... arguments) {
        Log.i(tag, String.format(format, arguments));
    }

	/** Same as {@linkplain Log#w(String, String)} but with a format string. */
    @Override
    public void w(String tag, String format, Object... arguments) {
        Log.w(tag, String.format(format, arguments));
    }

	/** Same as {@linkplain Log#d(String, String, Throwable)} but with a format string. */
    @Override
    public void d(String tag, Throwable throwable, String format, Object... arguments) {
        Log.d(tag, String.format(format, arguments), throwable);
    }

	/** Same as {@linkplain Log#e(String, String, Throwable)} but with a format string. */
    @Override
    public void e(String tag, Throwable throwable, String format, Object... arguments) {
        Log.e(tag, String.format(format, arguments), throwable);
    }

	/** Same as {@linkplain Log#i(String, String, Throwable)} but with a format string. */
    @Override
    public void i(String tag, Throwable throwable, String format, Object... arguments) {
        Log.i(tag, String.format(format, arguments), throwable);
    }

    /**
     * Same as Log#w(String, String, Throwable) but with a format string.
     */
    @Override
    public void w(String tag, Throwable throwable, String format, Object... arguments) {
        Log.w(tag, String.format(format, arguments), throwable);
    }

    /**
     * Same as Log#w(String, Throwable); no format string is applied.
     */
    @Override
    public void w(String tag, Throwable throwable) {
        Log.w(tag, throwable);
    }
}
