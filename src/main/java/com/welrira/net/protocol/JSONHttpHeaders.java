package com.welrira.net.protocol;

/**
 * Name of the HTTP header that carries the packet identifier.
 */
public interface JSONHttpHeaders {

	/**
	 * The HTTP header carrying the packet identifier
	 */
	String PACKET_ID = "X-pkt-id3";
}
