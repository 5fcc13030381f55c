package com.welrira.net.protocol.response;

/**
 * Storage keys matching the strings used by the base response.
 */
public interface AbstractEncodeTokenResponse$Keys {
    public static final String CONTENT = "content";
    public static final String PRIVATE_TOKEN = "private.token";
    public static final String URL = "url";
    public static final String TOPIC = "topic";
}
