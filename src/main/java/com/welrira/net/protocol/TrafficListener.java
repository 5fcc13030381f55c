/*
 * Callbacks for bytes read and written, channel close, and read failures.
 */
package com.welrira.net.protocol;

public interface TrafficListener {
    void updateIn(long delta);

    void updateOut(long delta);

    void onClose();

    void onReadException(Exception ex);
}
