/*
 * Filters each call by comparing the level's ordinal with minLevel. It then prints one line: the
 * level's first letter, the tag and the formatted message, followed by any stack trace.
 */
package unnamed;

import com.welrira.logging.Logger;

/**
 * Logger used when no com.welrira.logging.LoggerImpl is present: writes entries from the given
 * level up to standard error.
 */
public final class DefaultLogger extends Logger {
    public final int minLevel;

    public DefaultLogger(int minLevel) {
        this.minLevel = minLevel;
    }

    @Override
    public boolean isLoggerEnabled() {
        return true;
    }

    @Override
    public void log(Level level, String logTag, Throwable exception, String text, Object... args) {
        // Levels are compared by enum order, so minLevel 0 prints everything and a value above the
        // last ordinal prints nothing.
        if (level.ordinal() < minLevel) {
            return;
        }
        System.err.println(level.name().charAt(0) + "/" + logTag + ": " + prepareMessage(text, args));
        if (exception != null) {
            exception.printStackTrace();
        }
    }
}
