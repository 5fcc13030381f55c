/*
 * Exposes a StreamPair as a channel. Both prepare methods return the same underlying streams on
 * every call, close hands each stream to Streams.closeQuietly, and sync does nothing.
 */
package com.welrira.net.protocol;

import com.welrira.io.Streams;
import com.welrira.net.StreamPair;

import java.io.InputStream;
import java.io.OutputStream;

public class StreamPairChannel implements IChannel {

    public final StreamPair streams;

    public StreamPairChannel(StreamPair streams) {
        this.streams = streams;
    }

    /* (non-Javadoc)
     * @see IChannel#close()
     */
    public void close() {
        StreamPair streams = this.streams;

        // The input stream is handed over first, then the output stream.
        Streams.closeQuietly(streams.in);
        Streams.closeQuietly(streams.out);
    }

    /* (non-Javadoc)
     * @see IChannel#prepareInput()
     */
    public InputStream prepareInput() {
        return streams.in;
    }

    /* (non-Javadoc)
     * @see IChannel#prepareOutput()
     */
    public OutputStream prepareOutput() {
        return streams.out;
    }

    /* (non-Javadoc)
     * @see IChannel#sync()
     */
    public void sync() {
    }
}
