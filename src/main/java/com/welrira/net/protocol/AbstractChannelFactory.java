/*
 * Turns a server address into an open channel by dispatching on its scheme to one of two abstract
 * openers that subclasses supply. Socket addresses pass host and port, while web addresses pass
 * the whole address string plus any headers; any other scheme is rejected with
 * IllegalArgumentException.
 */
package com.welrira.net.protocol;

import com.welrira.net.protocol.response.ServerAddressWithHeaders;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Collections;
import java.util.Map;

public abstract class AbstractChannelFactory implements ChannelFactory
{
	public final IChannel open(ServerAddress address, int connectTimeout, int readTimeout) throws IOException
	{
		final String scheme = address.getScheme();

		if ("socket".equals(scheme))
			return openSocketChannel(address.getHost(), address.getPort(), connectTimeout, readTimeout);
		else if ("http".endsWith(scheme) || "https".equals(scheme))
		{
			// Only addresses of the header-carrying subtype contribute headers; all others get an
			// empty immutable map, so openHttpChannel never receives null from here.
			Map<String, String> headers = address instanceof ServerAddressWithHeaders ?
				((ServerAddressWithHeaders) address).getHeaders() : Collections.<String, String> emptyMap();
			return openHttpChannel(address.toString(), headers, connectTimeout, readTimeout);
		}
		else
			throw new IllegalArgumentException();
	}

	public abstract IChannel openHttpChannel(String url, Map<String, String> headers, int connectTimeout, int readTimeout)
		throws MalformedURLException;

	public abstract IChannel openSocketChannel(String host, int port, int connectTimeout, int readTimeout) throws IOException;
}
