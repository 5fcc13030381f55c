/*
 * Opens HTTP channels through OkHttpChannel and socket channels through SocketChannel, passing the
 * timeouts straight through.
 */
package com.welrira.net.protocol;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Map;

import unnamed.OkHttpChannel;
import unnamed.SocketChannel;

public class DefaultChannelFactory extends AbstractChannelFactory {

    @Override
    public IChannel openHttpChannel(String uri, Map<String, String> outgoingProperties, int connectTimeout, int readTimeout) throws MalformedURLException {
        return new OkHttpChannel(uri, outgoingProperties, connectTimeout, readTimeout);
    }

    @Override
    public IChannel openSocketChannel(String hostname, int port, int connectTimeout, int socketTimeout) throws IOException {
        // SocketChannel takes the port first and the hostname last, unlike this method's own
        // parameter order.
        return new SocketChannel(port, connectTimeout, socketTimeout, hostname);
    }
}
