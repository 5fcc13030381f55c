/*
 * The steps of an exchange, declared in order.
 */
package unnamed;

/**
 * Steps of one OkHttpChannel exchange; SHUTDOWN is final.
 */
public enum ChannelState {
    INITIAL,
    WRITING_REQUEST,
    EXCHANGING_PACKETS,
    RECEIVED_RESPONSE,
    READING_RESPONSE,
    SHUTDOWN
}
