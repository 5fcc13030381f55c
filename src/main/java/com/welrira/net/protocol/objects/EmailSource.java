/*
 * Lists where an account email address came from, each source carrying a fixed integer id used for
 * numeric conversion.
 */
package com.welrira.net.protocol.objects;

public enum EmailSource {

    USER(0),
    GOOGLE(1),
    FACEBOOK(2),
    OTHER(3),
    APPLE_PLAIN(4),
    APPLE_RELAY(5);

    public final int emailSourceId;

    EmailSource(int emailSourceId) {
        this.emailSourceId = emailSourceId;
    }

    /**
     * Linear scan over values(); an id with no constant, such as 6, throws
     * IllegalArgumentException without a message.
     */
    public static EmailSource valueOf(int id) {
        for (EmailSource source : values()) {
            if (source.emailSourceId == id)
                return source;
        }
        throw new IllegalArgumentException();
    }
}
