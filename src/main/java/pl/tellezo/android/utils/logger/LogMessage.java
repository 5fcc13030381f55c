/*
 * An immutable record of four strings, time, level, tag and message, each with a getter returning
 * the field as stored.
 */
package pl.tellezo.android.utils.logger;

/**
 * One entry of the in-app log that the debug log screen lists.
 */
public class LogMessage {
    /**
     * Stored as text; this class neither parses nor checks any of the four values.
     */
    public final String time;
    public final String level;
    public final String tag;
    public final String message;

    public LogMessage(String time, String level, String tag, String message) {
        this.time = time;
        this.level = level;
        this.tag = tag;
        this.message = message;
    }

    public String getTime() {
        return time;
    }

    public String getLevel() {
        return level;
    }

    public String getTag() {
        return tag;
    }

    public String getMessage() {
        return message;
    }
}
