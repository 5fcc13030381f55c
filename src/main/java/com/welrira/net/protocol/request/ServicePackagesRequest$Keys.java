package com.welrira.net.protocol.request;

/**
 * Storage keys used by ServicePackagesRequest. They must match its literals.
 */
public interface ServicePackagesRequest$Keys {
	public static final String SERVICE_ID = "service.id";
	public static final String IOS_PAYMENTS = "ios.payments";
}
