/*
 * Takes an inbound packet and returns the packet produced for it.
 */
package com.welrira.net.protocol;

public interface IProtocolHandler
{
	DataPacket handle(final DataPacket inbound);
}
