/*
 * Checked exception carrying only a message; it adds nothing beyond Exception.
 */
package com.welrira.net.protocol;

/**
 * The handshake with the server failed: a bad key or an answer the protocol does not allow.
 */
public class NegotiationException extends Exception {
	public NegotiationException(String message) {
		super(message);
	}
}
