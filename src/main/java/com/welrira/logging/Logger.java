/*
 * Static logging facade: the level shortcuts d, e, f, i, v and w each pass their level, tag,
 * optional throwable, format text and arguments to dispatch. Dispatch forwards them to one shared
 * Logger instance only while that instance reports itself enabled. The instance is chosen once,
 * when the class initializes, and subclasses supply the enabled check and the actual output.
 */
package com.welrira.logging;

import java.util.Locale;

import unnamed.DefaultLogger;

public abstract class Logger {
    /**
     * Ordered from VERBOSE to FATAL, so ordinal() can be compared to rank severity.
     */
    public enum Level {
        VERBOSE,
        DEBUG,
        INFO,
        WARN,
        ERROR,
        FATAL
    }

    public static final Logger logger;

    static {
        Logger l;
        try {
            // Looked up by name so a LoggerImpl class can be used without a compile-time
            // reference; only a missing class falls back to DefaultLogger, while a class that
            // exists but cannot be instantiated makes class initialization fail.
            Class<?> clazz = Class.forName("com.welrira.logging.LoggerImpl");
            try {
                l = (Logger) clazz.newInstance();
            } catch (Exception exception) {
                throw new RuntimeException(exception);
            }
        } catch (ClassNotFoundException e) {
            l = new DefaultLogger(0);
        }
        logger = l;
    }

    public static final void d(String logTag, String text, Object... args) {
        dispatch(Level.DEBUG, logTag, null, text, args);
    }

    public static final void d(String logTag, Throwable exception, String text, Object... args) {
        dispatch(Level.DEBUG, logTag, exception, text, args);
    }

    public static final void e(String logTag, String text, Object... args) {
        dispatch(Level.ERROR, logTag, null, text, args);
    }

    public static final void e(String logTag, Throwable exception, String text, Object... args) {
        dispatch(Level.ERROR, logTag, exception, text, args);
    }

    public static final void f(String logTag, String text, Object... args) {
        dispatch(Level.FATAL, logTag, null, text, args);
    }

    public static final void f(String logTag, Throwable exception, String text, Object... args) {
        dispatch(Level.FATAL, logTag, exception, text, args);
    }

    public static final void i(String logTag, String text, Object... args) {
        dispatch(Level.INFO, logTag, null, text, args);
    }

    public static final void i(String logTag, Throwable exception, String text, Object... args) {
        dispatch(Level.INFO, logTag, exception, text, args);
    }

    public static final void v(String logTag, String text, Object... args) {
        dispatch(Level.VERBOSE, logTag, null, text, args);
    }

    public static final void v(String logTag, Throwable exception, String text, Object... args) {
        dispatch(Level.VERBOSE, logTag, exception, text, args);
    }

    public static final void w(String logTag, String text, Object... args) {
        dispatch(Level.WARN, logTag, null, text, args);
    }

    public static final void w(String logTag, Throwable exception, String text, Object... args) {
        dispatch(Level.WARN, logTag, exception, text, args);
    }

    public static void dispatch(final Level level, final String logTag, final Throwable exception, final String text, final Object... args) {
        if (logger.isLoggerEnabled()) {
            logger.log(level, logTag, exception, text, args);
        }
    }

    public static final boolean isEnabled() {
        return logger.isLoggerEnabled();
    }

    public abstract boolean isLoggerEnabled();

    public abstract void log(final Level level, final String logTag, final Throwable exception, final String text, final Object... args);

    public static final String prepareMessage(String text, Object[] args) {
        // Formats only when arguments are given, so text without arguments passes through
        // unchanged even if it contains %. Formatting uses the default locale, so ("%.1f", 1.5)
        // yields "1.5" in an English locale and "1,5" in a German one; a null args array throws
        // NullPointerException.
        return (args.length != 0) ? String.format(Locale.getDefault(), text, args) : text;
    }
}
