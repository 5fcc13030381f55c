package com.welrira.net.protocol;

/**
 * A generic factory utilizing various protocols
 * 
 *
 */
public interface PacketExchangerFactory
{
	/**
	 * Connects and negotiates a connection with the server.
	 * @return the new data packet exchanger
	 */
	public DataPacketExchanger connect();
}
