/*
 * Vets outgoing packets; a false result makes ChannelDataPacketExchanger.sendPacket throw.
 */
package com.welrira.net;

import com.welrira.net.protocol.DataPacket;

public interface IPacketsFilter
{
	boolean accept(DataPacket packet);
}
