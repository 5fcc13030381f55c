package com.welrira.net.protocol.request;

/**
 * Storage keys used by ServicePackagesOrderRequest. They must match the literals in that class.
 */
public interface ServicePackagesOrderRequest$Keys {
	public static final String NE_PRODUCT = "ne.product";
	public static final String CONNECTION_TYPE = "connection.type";
	public static final String P24_SDK_VERSION = "p24.sdk.version";
}
