package pl.tellezo.android.utils.logger;

import android.annotation.SuppressLint;
import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Logging facility which formats messages and delegates them to a {@linkplain Logger}.
 * <p>
 * To change the delegate call {@linkplain #setLogger(Logger)}.
 */

public final class L {
    /**
     * {@linkplain Logger} implementation which receives the formatted messages
     */
    public static Logger logger = new DefaultLogger();

    /**
     * Formats the message and passes it to the logger as a debug message.
     */
    public static void d(String tag, String format, Object... arguments) {
        // The message is formatted here and passed to the logger as a single argument, so a
        // '%' produced by an argument is not parsed a second time.
        logger.d(tag, "%s", String.format(format, arguments));
    }

    /**
     * Formats the message and passes it to the logger as an error message.
     */
    public static void e(String tag, String format, Object... arguments) {
        logger.e(tag, "%s", String.format(format, arguments));
    }


    /**
     * Formats the message and passes it to the logger as an information message.
     */
    public static void i(String tag, String format, Object... arguments) {
        logger.i(tag, "%s", String.format(format, arguments));
    }

    /**
     * Formats the message and passes it to the logger as a warning message.
     */
    public static void w(String tag, String format, Object... arguments) {
        logger.w(tag, "%s", String.format(format, arguments));
    }

    /**
     * Formats the message and passes it to the logger as a debug message.
     */
    public static void d(String tag, Throwable throwable, String format, Object... arguments) {
        logger.d(tag, throwable, "%s", String.format(format, arguments));
    }

    /**
     * Formats the message and passes it to the logger as an error message.
     */
    public static void e(String tag, Throwable throwable, String format, Object... arguments) {
        logger.e(tag, throwable, "%s", String.format(format, arguments));
    }

    /**
     * Formats the message and passes it to the logger as an information message.
     */
    public static void i(String tag, Throwable throwable, String format, Object... arguments) {
        logger.i(tag, throwable, "%s", String.format(format, arguments));
    }

    /**
     * Formats the message and passes it to the logger as a warning message.
     */
    public static void w(String tag, Throwable throwable, String format, Object... arguments) {
        logger.w(tag, throwable, "%s", String.format(format, arguments));
    }

    /**
     * Passes the throwable to the logger as a warning.
     */
    public static void w(String tag, Throwable throwable) {
        logger.w(tag, throwable);
    }

    public final static String LEVEL_D = "DEBUG";
    public final static String LEVEL_E = "ERROR";
    public final static String LEVEL_I = "INFO";
    public final static String LEVEL_W = "WARNING";

    /**
     * SimpleDateFormat is not thread-safe, so sharing this static instance across threads needs
     * outside synchronization.
     */
    private static Calendar timeCal = Calendar.getInstance();
    @SuppressLint("SimpleDateFormat")
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");

    /**
     * Adds an entry, newest first, to the in-app log that the debug log screen lists, and hands it to the log
     * listener; the messages are joined with spaces.
     */
    public static void writeToLog(Context context, String level, String tag, String... messages) {
        StringBuilder text = new StringBuilder();
        for (String message : messages) {
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(message);
        }
        String time;
        synchronized (sdf) {
            timeCal.setTimeInMillis(System.currentTimeMillis());
            time = sdf.format(timeCal.getTime());
        }
        LogMessage logMessage = new LogMessage(time, level, tag, text.toString());
        logList.add(0, logMessage);
        LListener current = listener;
        if (current != null) {
            current.onNewLog(logMessage);
        }
    }

    /**
     * Unbounded shared list; it is not synchronized.
     */
    public static final ArrayList<LogMessage> logList = new ArrayList<>();

    public static LListener listener;

    public interface LListener {
        void onNewLog(LogMessage message);
    }

    public static void setLogListener(LListener listener) {
        L.listener = listener;
    }

    public static void removeLogListener() {
        L.listener = null;
    }

    public static List<LogMessage> getLogList() {
        // Returns a live view of at most the first 1000 entries; adding to logList afterwards
        // makes the view invalid to use.
        return logList.subList(0, logList.size() > 1000 ? 1000 : logList.size());
    }

    /**
     * Changes the delegate used to log events.
     *
     * @param logger new {@linkplain Logger} instance; it should not be {@code null}
     */
    public static void setLogger(Logger logger) {
        L.logger = logger;
    }
}
