/*
 * Opens a channel to a server address using connect and read timeouts.
 */
package com.welrira.net.protocol;

import java.io.IOException;

public interface ChannelFactory
{
	IChannel open(ServerAddress address, int connectTimeout, int readTimeout) throws IOException;
}
