/*
 * Wraps another channel so that all data read or written through it passes through a cipher set up
 * from the given algorithm, key and parameter spec. close, sync and toString go straight to the
 * wrapped channel; only the streams are replaced.
 */
package com.welrira.net.protocol;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.spec.AlgorithmParameterSpec;

public class SecureChannel implements IChannel {

    public final String algorithm;

    public final IChannel channel;

    public final Key key;

    public final AlgorithmParameterSpec paramSpec;

    public SecureChannel(IChannel channel, String algorithm, Key key, AlgorithmParameterSpec paramSpec) {
        this.channel = channel;
        this.algorithm = algorithm;
        this.key = key;
        this.paramSpec = paramSpec;
    }

    /* (non-Javadoc)
     * @see IChannel#close()
     */
    public void close() {
        channel.close();
    }

    /* (non-Javadoc)
     * @see IChannel#prepareInput()
     */
    public InputStream prepareInput() throws EOFException {
        // Each call builds a new decrypting stream over the inner channel's input, with a cipher
        // freshly initialized from the key and spec. Cipher state never carries over between
        // calls, and an EOFException from the inner channel propagates unchanged.
        return new SecureInputStream(channel.prepareInput(), algorithm, key, paramSpec);
    }

    /* (non-Javadoc)
     * @see IChannel#prepareOutput()
     */
    public OutputStream prepareOutput() {
        // Each call builds a new encrypting stream whose cipher starts from the same key and spec.
        return new SecureOutputStream(channel.prepareOutput(), algorithm, key, paramSpec);
    }

    /* (non-Javadoc)
     * @see IChannel#sync()
     */
    public void sync() throws IOException {
        channel.sync();
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return channel.toString();
    }
}
