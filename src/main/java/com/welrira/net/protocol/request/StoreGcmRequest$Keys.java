package com.welrira.net.protocol.request;

/**
 * Storage keys for StoreGcmRequest. They must match its literals.
 */
public interface StoreGcmRequest$Keys {
	public static final String IDENTIFIER = "id";
	public static final String TYPE = "type";
}
