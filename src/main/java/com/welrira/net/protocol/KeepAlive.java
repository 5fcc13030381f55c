package com.welrira.net.protocol;

/**
 * A keep-alive packet definition
 * 
 *
 */
public final class KeepAlive extends DataPacket
{
	/**
	 * Only the packet id is set, so no data is added.
	 */
	public KeepAlive()
	{
		super(Identifiers.Packets.KEEP_ALIVE);
	}
}
