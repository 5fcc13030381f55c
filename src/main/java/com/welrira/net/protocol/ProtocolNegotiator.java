package com.welrira.net.protocol;

import java.io.IOException;

/**
 * The protocol negotiation class; it negotiates a connection over a channel
 * and provides a working exchanger.
 * 
 *
 */
public interface ProtocolNegotiator extends Identifiers {
	/** Tries to negotiate a connection according to a given negotiation protocol */
	public DataPacketExchanger negotiate(IChannel channel) throws NegotiationException, IOException;
}
