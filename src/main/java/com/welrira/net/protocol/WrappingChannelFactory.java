/*
 * Opens a channel through the inner factory and passes it to the subclass's wrap; if open throws,
 * wrap is never called.
 */
package com.welrira.net.protocol;

import java.io.IOException;

public abstract class WrappingChannelFactory implements ChannelFactory {

    public final ChannelFactory factory;

    public WrappingChannelFactory(ChannelFactory factory) {
        this.factory = factory;
    }

    public IChannel open(ServerAddress boxAddress, int readTimeout, int writeTimeout)
            throws IOException {
        return wrap(factory.open(boxAddress, readTimeout, writeTimeout));
    }

    public abstract IChannel wrap(IChannel channel);
}
